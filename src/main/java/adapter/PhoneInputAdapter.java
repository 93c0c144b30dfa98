/*
 * Manages a growing list of phone-number input rows, up to maxCount, whose typed text lives only
 * in the row EditTexts. The phones list holds just row numbers and sets the count; before each
 * full refresh, collectNumbers gathers the current texts from bound rows into savedNumbers, and
 * bind writes them back by position. Each row's TextWatcher groups digits 3-4-4 while typing,
 * clears the row's error look and sends the space-free numbers to OnPhoneChangeListener, which
 * also hears about deletes. setItemTextAt and replaceMatchingText mark rows with an error message
 * afterwards.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils2;
import com.elsavia.film.R;

public class PhoneInputAdapter extends RecyclerView.Adapter<PhoneInputAdapter.PhoneViewHolder> {
    /**
     * One entry per row holding its 1-based number as text, never the phone number; its size is
     * the item count.
     */
    public List<String> phones = new ArrayList<>();
    /**
     * Snapshot of the row texts, indexed by position, taken before each full refresh so bind can
     * refill the rows after they are rebound.
     */
    public List<String> savedNumbers = new ArrayList<>();
    public Context context;
    public RecyclerView recyclerView;

    /**
     * 设置最大个数
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int maxCount = 5;

    /**
     * 设置  item/删除item 时事件回调的监听器
     */
    public void setListener(OnPhoneChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called without a null check on typing, clearing and deleting, so it has to be set before the
     * user can edit or delete a row.
     */
    public OnPhoneChangeListener listener;

    /**
     * Only reaches a row currently bound to a view holder; for a row scrolled off or not yet laid
     * out, the call does nothing.
     */
    public void setItemTextAt(int index, String msg) {

        PhoneViewHolder holder = (PhoneViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null)
            return;
        holder.statusText.setText(msg);
        // The row's afterTextChanged removes this message and color again on the next edit.
        holder.highlightBar.setBackgroundColor(0xFFFF525E);
    }

    /**
     * 查找输入结果, 同时更新重复提示信息
     * @param phone  手机号
     * @param msg  重复提示信息
     */
    public void replaceMatchingText(String phone, String msg) {
        // Walks positions from 0 until the first one with no bound holder, so rows after that gap
        // are not checked.
        int index = 0;
        while (true) {
            PhoneViewHolder holder = (PhoneViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null)
                break;
            String text = holder.phoneInput.getText().toString();
            // Typed text holds grouping spaces, so "138 1234 5678" matches phone "13812345678"
            // only once they are removed.
            if (text.replace(" ", "").equals(phone)) {
                holder.statusText.setText(msg);
                holder.highlightBar.setBackgroundColor(0xFFFF525E);
            }
            index++;
        }
    }

    public PhoneInputAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addInputRow() {
        // Gathered before notifyDataSetChanged, because the rebind resets every EditText from
        // savedNumbers.
        List<String> numbers = collectNumbers();
        // At maxCount no row is added, but the texts are still saved and the list is still
        // refreshed.
        if (phones.size() < maxCount) {
            if (phones.size() > 0) {
                for (int i = 0; i < phones.size(); i++) {
                    // Renumbers the existing rows 1 to n before entry n+1 is added; with two rows
                    // the list becomes "1", "2", "3".
                    phones.set(i, "" + (i + 1));
                }
            }
            phones.add("" + (phones.size() + 1));
        }
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        savedNumbers.clear();
        savedNumbers.addAll(numbers);
        notifyDataSetChanged();
    }

    /**
     * 查验手机号的合格性
     * @param phones  手机号组
     * @return  true  合规
     */
    public boolean isValidPhoneList(List<String> phones) {
        // Rules: the list is non-empty and each entry is exactly 11 characters that
        // StringUtils2.isInteger accepts; a number still holding its spaces, such as "138 1234
        // 5678" with 13 characters, fails, so texts go through removeSpaces first.
        if (phones.size() == 0)
            return false;
        for (String phone : phones) {
            if (phone.length() != 11) {
                return false;
            }
            if (!StringUtils2.isInteger(phone)) {
                return false;
            }
        }
        return true;
    }

    public void clearInputs() {
        // Only the row count is emptied; savedNumbers keeps its last snapshot.
        phones.clear();
        notifyDataSetChanged();
    }


    /**
     * Reads rows from position 0 upward and stops at the first position without a bound holder, so
     * it returns texts only for the contiguous bound rows, spaces included.
     */
    public List<String> collectNumbers() {
        List<String> phones = new ArrayList<>();
        int index = 0;
        while (true) {
            PhoneViewHolder holder = (PhoneViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null)
                break;
            phones.add(holder.phoneInput.getText().toString());
            index++;
        }
        return phones;
    }

    /**
     * 去除手机号中的空格
     */
    public List<String> removeSpaces(List<String> numbers) {
        List<String> res = new ArrayList<>();
        numbers.forEach(it -> {
            res.add(it.replace(" ", ""));
        });
        return res;
    }

    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        public EditText phoneInput;
        public TextView statusText;
        public TextView indexLabel;
        public View highlightBar;
        public View itemView;

        public ImageView deleteButton;
        public ImageView clearButton;

        public PhoneViewHolder(View itemView) {
            super(itemView);

            this.deleteButton = itemView.findViewById(R.id.img_add_new_shared_phone);
            this.indexLabel = itemView.findViewById(R.id.label_shared_name);
            this.phoneInput = itemView.findViewById(R.id.input_new_shared_phone);
            this.statusText = itemView.findViewById(R.id.label_error_msg);
            this.highlightBar = itemView.findViewById(R.id.view_split_line);
            this.clearButton = itemView.findViewById(R.id.btn_clean_share_input);

            this.itemView = itemView;
        }

        public TextWatcher textWatcher = new TextWatcher() {
            private boolean formatPending = false;
            private boolean fromViews = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Single-character insertions, such as one typed digit, set the flag; deletions,
                // pastes and the watcher's own setText, which replaces the whole text, leave it
                // false, so the reformat below does not run again on its own output.
                if (after == 1) {
                    formatPending = true;
                } else {
                    formatPending = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text is left as it is.
                if (s.toString().trim().length() <= 0) {
                    return;
                }
                String sss = s.toString().replace(" ", "");
                if (formatPending) {
                    if (sss.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < sss.length(); i++) {
                            // Spaces go before the 4th and 8th digits: "13812345678" becomes "138
                            // 1234 5678", and "1381" becomes "138 1".
                            if (i == 3 || i == 7) {
                                builder.append(" ");
                            }
                            builder.append(sss.charAt(i));
                        }
                        phoneInput.setText(builder.toString());
                        // Puts the cursor after the last character of the reformatted text.
                        phoneInput.setSelection(builder.length());
                    }

                    formatPending = false;
                    fromViews = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = phoneInput.getText().toString();
                if (text.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Any edit removes the row's error message and returns the bar to its neutral
                // color.
                statusText.setText("");
                highlightBar.setBackgroundColor(0x29D8D8D8);

                // The listener gets the live texts of the bound rows.
                List<String> phones = removeSpaces(collectNumbers());
                listener.onInputChanged(phones);
            }
        };

        public void bind(int position) {
            // Detached first so that filling in the text below does not count as user input or
            // call the listener.
            phoneInput.removeTextChangedListener(textWatcher);
            indexLabel.setText("" + (position + 1));
            // Rows beyond the saved snapshot, such as a newly added last row, start empty.
            phoneInput.setText(savedNumbers.size() >= position + 1 ? savedNumbers.get(position) : "");
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind; notifyDataSetChanged below rebinds
                    // every row, so the captured positions are renewed after each delete.
                    List<String> phones = collectNumbers();
                    // Removes by index: deleting position 1 from texts a, b, c saves a, c, which
                    // the rebind puts back at positions 0 and 1.
                    phones.remove(position);
                    savedNumbers.clear();
                    savedNumbers.addAll(phones);
                    // The row count drops by one; the remaining labels are not renamed, since
                    // indexLabel shows position + 1 anyway.
                    PhoneInputAdapter.this.phones.remove(position);
                    notifyDataSetChanged();
                    phones = removeSpaces(phones);
                    // The listener gets the remaining numbers with their spaces removed.
                    listener.onDelClick(v, position, phones);
                }
            });
            phoneInput.addTextChangedListener(textWatcher);
            if (phoneInput.getText().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            clearButton.setOnClickListener(v -> {
                onClearClicked(v);
            });
        }

        private void onClearClicked(View v) {
            clearButton.setVisibility(View.GONE);
            // The watcher stays attached, so this change also runs afterTextChanged for the row.
            phoneInput.setText("");
            List<String> phones = removeSpaces(collectNumbers());
            listener.onInputChanged(phones);
        }
    }

    /**
     * 输入框 内容改变， item 删除 的回调
     */
    public interface OnPhoneChangeListener {
        void onInputChanged(List<String> phones);

        void onDelClick(View v, int position, List<String> phones);
    }

    @Override
    public void onBindViewHolder(PhoneViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.bind(position);
    }

    @Override
    public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_shared, parent, false));
    }
}
