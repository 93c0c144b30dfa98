/*
 * Lays out microphone entitlement cards in a RecyclerView, one row per card, each styled as admin
 * or member and as active or expired. The single expired flag given to the constructor applies to
 * every card. When the cards are active and the list is not empty, one extra row after the last
 * card shows the usage-range text in place of a card. Each card row shows its serial number and
 * two quota rows. Its share and assign buttons either show a toast or pass the card and its
 * position to the OnCardActionListener set through setListener. Every bind toggles the holder's
 * card view and range view, so a recycled row can switch cleanly between the two kinds.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;

import java.util.List;

import app.log.ToastUtils2;
import collection.CollectionUtils;

public class EquityCardAdapter extends RecyclerView.Adapter<EquityCardAdapter.CardViewHolder> {
    public Context context;//上下文
    public List<UserMicrophoneEquityCardResp.CardInfo> cards;//卡列表
    /**
     * Both button handlers call this without a null check when the card is active, so it must be
     * set before those clicks can happen.
     */
    public OnCardActionListener listener;//权益卡回调接口
    /**
     * Read by the row count, by the bind and by both click handlers, so it also decides whether
     * the trailing usage row exists at all.
     */
    public boolean expired;//当前权益卡是否过期

    public EquityCardAdapter(Context context, List<UserMicrophoneEquityCardResp.CardInfo> cards, boolean expired) {
        this.context = context;
        this.cards = cards;
        this.expired = expired;
    }

    // 定义接口
    public interface OnCardActionListener {
        /**
         * 权益卡分享
         *
         * @param view     条目视图
         * @param cardInfo 卡对象
         * @param position 当前位置
         */
        default void onShareClick(View view, UserMicrophoneEquityCardResp.CardInfo cardInfo, int position) {
        }

        /**
         * 权益卡转让
         *
         * @param view     条目视图
         * @param cardInfo 卡对象
         * @param position 当前位置
         */
        default void onAssignClick(View view, UserMicrophoneEquityCardResp.CardInfo cardInfo, int position) {

        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equity_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An expired list has no usage row, so the count is just the number of cards. An active
        // list adds one row after the last card only when there is at least one card: 3 cards give
        // 4 rows, with the usage row at position 3, and an empty list stays at 0 rows.
        if (expired) {
            return cards.size();
        } else {
            return cards.size() > 0 ? cards.size() + 1 : cards.size();
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //未过期的权益，最后一项需要显示使用说明
        if (!expired && position != 0 && position == cards.size()) {
            //获取第一个卡信息取useRange字段
            UserMicrophoneEquityCardResp.CardInfo cardInfo1 = cards.get(0);
            // The usage text is built from the first card's useRange only, as a heading followed
            // by one entry per line. When that card is null or its list is empty, the range view's
            // text is not written.
            if (cardInfo1 != null) {
                List<String> useRange = cardInfo1.getUseRange();
                if (!CollectionUtils.isEmpty(useRange)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("权益说明：").append("\n");
                    for (String s : useRange) {
                        sb.append(s);
                        sb.append("\n");
                    }
                    holder.rangeView.setText(sb.toString());
                }
            }
            // This row hides the card view and shows the range view, and the card path below does
            // the reverse, because a recycled holder may last have shown the other kind of row.
            holder.cardView.setVisibility(View.GONE);
            holder.rangeView.setVisibility(View.VISIBLE);
            return;
        }

        holder.rangeView.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.VISIBLE);
        // Card rows are always at positions below cards.size(), so this index is within the list
        // here.
        UserMicrophoneEquityCardResp.CardInfo cardInfo = cards.get(position);
        holder.cardView.getLayoutParams();
        // 管理员与普通成员使用不同的卡片背景，过期时用对应的置灰背景
        if ("Admin".equals(cardInfo.getGroupCurrentUserType())) {
            holder.cardView.setBackgroundResource(expired ? R.mipmap.equity_card_admin_expired : R.mipmap.equity_card_admin);
            holder.adminBadge.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setBackgroundResource(expired ? R.mipmap.equity_card_member_expired : R.mipmap.equity_card_member);
            holder.adminBadge.setVisibility(View.GONE);
        }

        // The text colours switch as a group between the expired set and the active set. For an
        // active card, the assign button colour set here is overridden below according to
        // canAssign.
        holder.titleView.setTextColor(expired ? -1 : 0xFFD8B18C);
        holder.snView.setTextColor(expired ? 0xADFFFFFF : 0xFFD8B18C);
        holder.labelView.setTextColor(expired ? 0xADFFFFFF : 0xFFD8B18C);
        holder.shareButton.setTextColor(expired ? 0x66FFFFFF : 0xFFFFFFFF);
        holder.assignButton.setTextColor(expired ? 0x66FFFFFF : 0xE0FFFFFF);


        // The two quota rows are filled only when the list has exactly two entries. With any other
        // size, or a null list, the six quota views keep their current text.
        if (cardInfo.getQuotaList() != null && cardInfo.getQuotaList().size() == 2) {
            //显示第一个
            UserMicrophoneEquityCardResp.QuotaInfo quota1 = cardInfo.getQuotaList().get(0);
            holder.quota1NameView.setText(quota1.getQuotaName());
            holder.quota1TipsView.setText(quota1.getQuotaNameTips());
            holder.quota1RemainView.setText(quota1.getRemainQuantity());

            //显示第二个
            UserMicrophoneEquityCardResp.QuotaInfo quota2 = cardInfo.getQuotaList().get(1);
            holder.quota2NameView.setText(quota2.getQuotaName());
            holder.quota2TipsView.setText(quota2.getQuotaNameTips());
            holder.quota2RemainView.setText(quota2.getRemainQuantity());
        }

        holder.snView.setText(cardInfo.getSn());

        //分享
        holder.shareButton.setOnClickListener(v -> {
            //判断是否过期，若过期，点击toast提示，若没过期，则回调显示弹框页面
            if (expired) {
                ToastUtils2.makeToast("当前麦克风权益已失效").show();
            } else {
                // The card and the position passed here are the ones captured when this row was
                // bound.
                listener.onShareClick(holder.itemView, cardInfo, position);
            }
        });

        //权益过期，则fg为半透明，否则为正常色值
        if (!expired) {
            //可转让时按钮为正常色，否则为半透明
            if (cardInfo.isCanAssign()) {
                holder.assignButton.setTextColor(0xE0FFFFFF);
            } else {
                holder.assignButton.setTextColor(0x66FFFFFF);
            }
        }
        //转让
        holder.assignButton.setOnClickListener(v -> {
            if (expired) {//已过期
                ToastUtils2.makeToast("当前麦克风权益已失效").show();
            } else {//根据转让权限判断，若能转，则回调显示转让页面，若不能，则点击toast提示
                // canAssign is read at click time from the card object captured at bind, so a
                // change to that object after binding takes effect here even though the button
                // colour is not refreshed.
                if (cardInfo.isCanAssign()) {
                    listener.onAssignClick(holder.itemView, cardInfo, position);
                } else {
                    ToastUtils2.makeToast("当前账号权益可转让次数已用完").show();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Later clicks use the new one, because the handlers read this
     * field when clicked, not when bound.
     */
    public void setListener(OnCardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once per inflated row, so a bind does not repeat findViewById.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView snView; // 序列号
        public TextView quota1NameView; // 第一条文本提示
        public TextView quota1TipsView; // 第一条次数提示
        public TextView quota1RemainView; // 第一条剩余次数
        public TextView quota2NameView; // 第二条文本提示
        public TextView quota2TipsView; // 第二条次数提示
        public TextView quota2RemainView; // 第二条剩余次数
        public TextView shareButton; // 分享
        public TextView assignButton; // 转让
        public LinearLayout adminBadge; // 管理员标签
        public TextView labelView;
        /**
         * Keeps its own reference to the row root; this is the view that the action callbacks
         * receive.
         */
        public View itemView;
        public View cardView;
        public TextView rangeView;

        public CardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            snView = itemView.findViewById(R.id.tv_sn);
            quota1NameView = itemView.findViewById(R.id.tv_name_1);
            quota1TipsView = itemView.findViewById(R.id.tv_tips_1);
            quota1RemainView = itemView.findViewById(R.id.tv_remain_1);
            quota2NameView = itemView.findViewById(R.id.tv_name_2);
            quota2TipsView = itemView.findViewById(R.id.tv_tips_2);
            quota2RemainView = itemView.findViewById(R.id.tv_remain_2);
            shareButton = itemView.findViewById(R.id.btn_share);
            assignButton = itemView.findViewById(R.id.btn_assign);
            adminBadge = itemView.findViewById(R.id.ll_admin_badge);
            labelView = itemView.findViewById(R.id.tv_label);
            cardView = itemView.findViewById(R.id.ll_card_view);
            rangeView = itemView.findViewById(R.id.tv_range);
            this.itemView = itemView;
        }
    }

}
