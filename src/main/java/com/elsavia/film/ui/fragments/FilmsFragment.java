/*
 * Shows the user's saved films from the local database in a three-column grid, with a multi-select
 * mode for batch deletion and a per-item menu for rename, import, delete and subtitles. onResume
 * loads and sorts the list once and afterwards only re-sorts it. clearResources drops the cached
 * list and adapter, so the next resume reloads from the database. Sticky SubtitleTaskEvent
 * messages are kept per film name and decide where an item tap navigates. Every navigation opens
 * LanraVexActivity with request code 200, and listed result types from it force a reload.
 */
package com.elsavia.film.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.BaseApp;
import com.elsavia.film.entity.response.InitialWordRes;
import com.elsavia.film.entity.response.MyRightListRes;
import com.elsavia.film.entity.response.WordOriginalTranscriptResult;
import com.elsavia.film.entity.response.WordOriginalTranslatedResult;
import com.elsavia.film.greenDao.data.FilmDbData;
import com.elsavia.film.greenDao.db.FilmDbDataDao;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.ui.LanraVexActivity;
import com.elsavia.film.ui.MainPagerActivity;
import com.elsavia.film.util.AppPrivacyHelper;

import film.shared.core.common.utils.AppLog;
import film.shared.core.common.utils.FileUtils;
import film.shared.core.common.utils.SpUtils;
import film.shared.core.common.utils.ToastUtils;
import film.shared.core.databinding.FragmentFilmsBinding;
import film.shared.core.event.SubtitleTaskEvent;
import film.shared.core.comparator.FilmComparator;
import film.shared.core.presenter.films.FilmsPresenter;
import film.shared.core.ui.adapter.FilmListAdapter;
import film.shared.core.ui.base.BaseFragment2;
import film.shared.core.ui.dialog.AccountErrorDialog;
import film.shared.core.ui.dialog.ConfirmDialog;
import film.shared.core.ui.dialog.LoadingDialog;
import film.shared.core.ui.dialog.MoreDialog;
import film.shared.core.ui.dialog.RenameDialog;
import film.shared.core.helper.Analytics;
import film.shared.core.helper.ClickUtils;
import film.shared.core.helper.PermissionTipsPopup;
import film.shared.core.helper.UserInfoManager;
import film.shared.core.subtitle.SubtitleIml;

import e.a.a.b.i_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 首页作品
 *
 */
public class FilmsFragment extends BaseFragment2 {
    private static final String TAG = FilmsFragment.class.getSimpleName();
    private FilmsPresenter mPresenter;
    private FragmentFilmsBinding mViewBinding;
    private FilmListAdapter listAdapter;
    /**
     * Films loaded by initDataOnce's query, sorted by FilmComparator and passed to the adapter.
     * Deletions remove entries from it and then notify the adapter or switch to the empty layout.
     * Null means the next onResume must query the database again.
     */
    private List<FilmDbData> listDbData;
    /**
     * True when listDbData was null or empty at the last build or refresh. initTopViews reads it
     * to decide whether to show the create button.
     */
    private boolean isEmpty = false;
    /**
     * Multi-select mode flag, flipped by the multi-select text and reset to false after a batch
     * delete.
     */
    private boolean isMore = false;
    private MoreDialog moreDialog;
    /**
     * Film whose more menu was opened last. Rename, single delete, import and the subtitle action
     * all act on it, and clearResources resets it to null.
     */
    private FilmDbData selectData = null;
    private ConfirmDialog delDialog;
    //重命名
    private RenameDialog renameDialog;
    /**
     * Holds the pending subtitle retry so onDestroy can dispose it.
     */
    private Disposable mRealSubtitleThread;
    private PopupWindow popupWindow;
    private LoadingDialog loadingDialog;

    /**
     * Latest SubtitleTaskEvent per film name; a newer event for the same name replaces the older
     * one. The map is also passed to the adapter at construction, and an entry is removed when its
     * film is deleted.
     */
    private Map<String, SubtitleTaskEvent> itemLastEvent = new HashMap<>();
    /**
     * Counts retries for the current subtitle request. It is reset to 0 on each new request from
     * the more dialog and when the limit is passed.
     */
    private int tryGetSubtitleCount;

    @Override
    public void initPermissions() {
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentFilmsBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void lazyLoad() {
        mPresenter = FilmsPresenter.getInstance();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.debug(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one navItemFragment starts LanraVexActivity with. Only result
        // 201 with one of the listed operation types drops the cached list. Any other result keeps
        // it, and onResume then only re-sorts it.
        if (requestCode == 200) {
            //用户更改操作：根据不同的操作类型进行分发
            if (resultCode == 201) {
                if (data != null) {
                    String type = data.getStringExtra("key_operation_type");
                    if ("type_background_deal".equals(type)) {//编辑页背景处理完成
                        clearResources();
                    } else if ("type_has_import".equals(type)) {//出现导入音频
                        clearResources();
                    } else if ("type_only_rename".equals(type)) {//只改了作品名称
                        clearResources();
                    } else if ("type_has_subtitle_edit".equals(type)) {//字幕
                        clearResources();
                    } else if ("type_has_filter_edit".equals(type)) {//画面
                        clearResources();
                    } else if ("type_has_subtitle_delete".equals(type)) {//删除字幕
                        clearResources();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a scheduled subtitle retry, so requestWord is not called again after the fragment
        // is destroyed.
        if (null != mRealSubtitleThread && !mRealSubtitleThread.isDisposed()) {
            mRealSubtitleThread.dispose();
        }
    }

    /**
     * With sticky delivery, the most recent SubtitleTaskEvent is handed over again each time
     * onResume registers. Progress sent while the fragment was paused therefore still reaches the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(SubtitleTaskEvent event) {
        AppLog.info(TAG, "onMessageEvent " + event.toString() + ", listAdapter=" + listAdapter);
        itemLastEvent.put(event.filmName, event);
        // While a task runs, its text is stored under a key chosen by editType: 101 uses the
        // subtitle key and every other type uses the save key. importPhoto and
        // handlePermissionResult refuse to start a new task while the save key is non-empty.
        if (event.editType == 101) {
            SpUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", getString(2131820864));
        } else {
            SpUtils.putString("RECORD_SAVE_SINGLE_TASK", getString(2131820862));
        }
        if (listAdapter != null) {
            listAdapter.updateEvent(event);
        }
        // Ending a task empties its key again, which lets importPhoto proceed. Only a successful
        // non-101 task goes on to media-scan its output file.
        if (event.isEnd) {
            if (event.editType == 101) {
                SpUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", "");
            } else {
                SpUtils.putString("RECORD_SAVE_SINGLE_TASK", "");
                if (event.isSuccess) {
                    File outputFile = new File(event.filePath);
                    if (!outputFile.exists()) {
                        AppLog.info(TAG, "onMessageEvent outputFile is null!");
                    } else {
                        // The media scan needs a live Context. If the host is gone, the file stays
                        // on disk but is not scanned.
                        if (null != mWeakReference && null != mWeakReference.get()) {
                            MediaScannerConnection.scanFile(mWeakReference.get(),
                                    new String[]{outputFile.toString()},
                                    null,
                                    (path, uri) -> AppLog.info(TAG, "onScanCompleted uri=" + uri + ", path=" + path));
                        } else {
                            AppLog.info(TAG, "onMessageEvent mWeakReference is null!");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug(TAG, "PagePos:" + getCurrentPagePos());
        // getCurrentPagePos returns -1 when the host is not MainPagerActivity. In that case, as on
        // any page other than 0, the cached list is dropped and rebuilt on the next resume.
        if (getCurrentPagePos() != 0) {
            clearResources();
        }
        // Pairs with the register call in onResume. EventBus throws if an already registered
        // subscriber registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // A cached list is only re-sorted and redrawn. A null list, after the first start or after
        // clearResources, is queried from the database and the grid is rebuilt.
        if (listDbData != null) {
            refreshUIView();
        } else {
            initDataOnce();
            initViewOnce();
        }
        if (listAdapter != null) {
            // refreshEvent receives the iterator itself, so each call has to advance it; otherwise
            // this loop does not end.
            Iterator<Map.Entry<String, SubtitleTaskEvent>> iterator = itemLastEvent.entrySet().iterator();
            synchronized (this) {
                while (iterator.hasNext()) {
                    listAdapter.refreshEvent(iterator);
                }
            }
        }
        // The rights list is fetched on every resume while logged in. Only its failure path has
        // any effect.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            loadRightList();
        }
    }

    @Override
    public void onStart() {
        AppLog.debug(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        AppLog.debug(TAG, "onStop");
        super.onStop();
    }


    private void clearResources() {
        AppLog.debug(TAG, "clearResources");
        // Multi-select mode is left first, while listAdapter still exists, so the tab bar and the
        // adapter mode are reset before the adapter is dropped.
        initMoreViews(false);
        if (listDbData != null) {
            // Setting the list to null is what makes onResume take the initDataOnce and
            // initViewOnce path instead of refreshUIView.
            listDbData.clear();
            listDbData = null;
        }
        if (listAdapter != null) {
            listAdapter = null;
        }
        if (selectData != null) {
            selectData = null;
        }
        // Detaching the adapter leaves the grid empty until onResume runs initViewOnce again.
        mViewBinding.rvFilms.setAdapter(null);
    }

    private void initDataOnce() {
        // Builds a query on the film table filtered on the IsDeleted property, which confirmDelete
        // sets on deleted films. The result replaces listDbData.
        QueryBuilder<FilmDbData> queryBuilder = getDaoSession().getFilmDbDataDao().queryBuilder();
        queryBuilder.where(FilmDbDataDao.Properties.IsDeleted.a(false));
        listDbData = queryBuilder.build().d();
        AppLog.debug(TAG, "FilmListAdapter date address ====>" + System.identityHashCode(listDbData));
    }


    private void initViewOnce() {
        // A null or empty result shows the empty layout and builds no adapter, so listAdapter
        // stays null.
        isEmpty = listDbData == null || listDbData.size() < 1;
        if (isEmpty) {
            // 若无数据
            initEmptyViews();
        } else {
            FilmComparator comparator = new FilmComparator();
            // onMoreClick reads listDbData.get(position), so the list must be sorted before it is
            // handed to the adapter and keep that order.
            listDbData.sort(comparator);
            listAdapter = new FilmListAdapter(mWeakReference.get(), listDbData,
                    itemLastEvent);
            listAdapter.setOnItemListener(new FilmListAdapter.OnItemListener() {
                @Override
                public void onItemClick(FilmDbData dbModel, SubtitleTaskEvent latestEvent) {
                    // An unfinished event blocks normal editing. A running 102 task for this title
                    // reopens the editor with its progress, and a running 101 task only shows a
                    // toast. An unfinished event whose name differs from the title does nothing.
                    AppLog.debug(TAG, "onItemClick " + latestEvent + " dbModel.getTitle():" + dbModel.getTitle());
                    //查看是否有单任务，不走多任务的跳转
                    if (null != latestEvent && !latestEvent.isEnd) {
                        //提示单任务合成中
                        if (latestEvent.editType == 102 && latestEvent.filmName.equals(dbModel.getTitle())) {
                            navItemFragment(dbModel, 2131820761);
                        } else if (latestEvent.editType == 101 && latestEvent.filmName.equals(dbModel.getTitle())) {
                            ToastUtils.showRes(2131820863);
                        }

                        return;
                    } else {
                        // With no event, or a finished one, the editor opens normally.
                        navItemFragment(dbModel, 2131820757);
                    }
                }

                @Override
                public void onFilmDataChanged(List<FilmDbData> list, boolean isEmpty, boolean isMore, int type) {
                    // Counts checked items over the whole list. For example, 2 of 5 checked gives
                    // the label （2）, enables delete and leaves select-all unticked.
                    int size = 0;
                    for (FilmDbData db : listDbData) {
                        if (db.isChecked()) {
                            size++;
                        }
                    }
                    initViewsBySelect(size > 0, size);
                    // When every item is checked, select-all is ticked, and through
                    // onCheckedChangeListener that calls setAllChecked(true).
                    if (size == listDbData.size()) {
                        mViewBinding.cbSelectAll.setChecked(true);
                    } else if (!isMore) {
                        mViewBinding.cbSelectAll.setOnCheckedChangeListener(null);
                        mViewBinding.cbSelectAll.setChecked(false);
                        mViewBinding.cbSelectAll.setOnCheckedChangeListener(onCheckedChangeListener);
                    }
                }

                @Override
                public void onMoreClick(FilmDbData dbModel, int position) {
                    AppLog.debug(TAG, "onMoreClick ");
                    // The menu target is read from listDbData by position, while the subtitle flag
                    // is read from the dbModel argument.
                    selectData = listDbData.get(position);
                    boolean showEdit = FileUtils.exists(dbModel.getSubtitlePath());
                    // One MoreDialog is built lazily and reused. The setters below refresh its
                    // film, subtitle flag and listeners, so the rename lambda captures this tap's
                    // position.
                    if (moreDialog == null) {
                        moreDialog = new MoreDialog(mWeakReference.get(), showEdit, selectData);
                    }
                    moreDialog.setFilmData(selectData);
                    moreDialog.setHasSubtitle(showEdit);
                    moreDialog.setClickListeners(view -> onRenameClick(position, view),
                            this::onImportClick,
                            this::onDeleteClick,
                            this::onCancelClick,
                            this::onSubtitleClick);
                    moreDialog.show();
                }

                private void importPhotoAction() {
                    importPhoto();
                }

                private void onDeleteClick(View view) {
                    moreDialog.dismiss();
                    openDelDialog(false);
                }

                private void onImportClick(View view) {
                    moreDialog.dismiss();
                    // When showIfNotAgreed returns false, the import starts at once. Otherwise
                    // importPhotoAction is passed to it as the callback.
                    if (!AppPrivacyHelper.getInstance().showIfNotAgreed(mWeakReference.get(), this::importPhotoAction)) {
                        importPhoto();
                    }
                }

                private void onRenameClick(int position, View view) {
                    openRenameDialog(position);
                }

                private void onCancelClick(View view) {
                    moreDialog.dismiss();
                }

                private void onSubtitleClick(View view) {
                    // If a local subtitle file exists, the editor opens directly. Without one, the
                    // subtitle is fetched remotely: a loading dialog is shown and the retry
                    // counter is reset first.
                    if (moreDialog.hasSubtitle()) {
                        if (FileUtils.hasLocalSubtitle(selectData.getRealName())) {
                            //跳转到编辑界面
                            moreDialog.jumpToSubtitleEdit(selectData);
                            moreDialog.dismiss();
                        } else {
                            loadingDialog = new LoadingDialog(mWeakReference.get());
                            loadingDialog.show();
                            tryGetSubtitleCount = 0;
                            requestWord(selectData);
                        }
                    } else {
                        ToastUtils.showText("此作品暂无字幕");
                    }
                }
            });
            mViewBinding.rvFilms.setVisibility(View.VISIBLE);
            // Three columns per row.
            mViewBinding.rvFilms.setLayoutManager(new GridLayoutManager(mWeakReference.get(), 3));
            mViewBinding.rvFilms.setAdapter(listAdapter);
            mViewBinding.rvFilms.setItemAnimator(new DefaultItemAnimator());
            mViewBinding.layoutEmpty.setVisibility(View.GONE);
            mViewBinding.tvMultiSelect.setVisibility(View.VISIBLE);
            // Select-all is set before its listener is attached, so this call changes no item
            // checks.
            mViewBinding.cbSelectAll.setChecked(isMore);
            mViewBinding.tvMultiSelect.setOnClickListener(this::onSelectAllToggle);
            mViewBinding.cbSelectAll.setOnCheckedChangeListener(onCheckedChangeListener);
            mViewBinding.tvSelectedCount.setOnClickListener(FilmsFragment.this::onDeleteButtonClick);
            mViewBinding.tvDelete.setOnClickListener(FilmsFragment.this::onBatchDeleteClick);
            mViewBinding.btnCreate.setVisibility(View.VISIBLE);
            ClickUtils.setSingleClick(mViewBinding.btnCreate, FilmsFragment.this::onNewFilmButtonClick);
        }
        // Both data branches end by forcing the normal, non-multi-select header.
        initTopViews(false);
    }

    /**
     * Updates the bottom bar from the checked count. Any selection shows the count in full-width
     * parentheses and enables delete. No selection clears the label, disables delete and unticks
     * select-all, which through its listener passes false to setAllChecked.
     */
    private void initViewsBySelect(boolean hasSelected, int count) {
        if (hasSelected) {
            mViewBinding.tvSelectedCount.setText("（" + count + "）");
            mViewBinding.tvDelete.setEnabled(true);
            mViewBinding.tvDelete.setTextColor(getResources().getColor(2131099723));
        } else {
            mViewBinding.tvSelectedCount.setText("");
            mViewBinding.tvDelete.setEnabled(false);
            mViewBinding.tvDelete.setTextColor(getResources().getColor(2131099722));
            mViewBinding.cbSelectAll.setChecked(false);
        }
    }

    private void onBatchDeleteClick(View view) {
        openDelDialog(true);
    }

    private void onNewFilmButtonClick(View view) {
        navigateToNewFilm();
    }

    private void navigateToNewFilm() {
        navItemFragment(null, 2131820759);
    }

    /**
     * Every navigation uses request code 200, so onActivityResult handles results from all of
     * them. The requestCode argument is only passed on as the NAV_FRAGMENT_SAVE extra.
     */
    private void navItemFragment(FilmDbData dbModel, int requestCode) {
        Intent intent = new Intent(mWeakReference.get(), LanraVexActivity.class);
        intent.putExtra("NAV_FRAGMENT_EDIT", dbModel);
        intent.putExtra("NAV_FRAGMENT_SAVE", requestCode);
        SubtitleTaskEvent subtitleTaskEvent;
        // Events are looked up by film title, matching the filmName key used in onMessageEvent. A
        // null dbModel, as from the create buttons, sends no event.
        if (dbModel != null) {
            subtitleTaskEvent = itemLastEvent.get(dbModel.getTitle());
        } else {
            subtitleTaskEvent = null;
        }
        // Only a 102 event is forwarded; any other type is sent as null.
        SubtitleTaskEvent status = subtitleTaskEvent != null && subtitleTaskEvent.editType == 102 ? subtitleTaskEvent : null;
        intent.putExtra("NAV_FRAGMENT_EVENT", status);
        // This extra is added only for that one value, which the item tap on a running 102 task,
        // importPhoto and handlePermissionResult pass.
        if (requestCode == 2131820761) {
            intent.putExtra("nav_from_films_fragment", true);
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Bound to the select-all checkbox. It stays attached after clearResources nulls the adapter,
     * and initTopViews and initViewsBySelect call setChecked, hence the null guard.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listAdapter == null) {
                return;
            }
            listAdapter.setAllChecked(isChecked);
        }
    };

    /**
     * Used both on a first load with no films and after the last film is deleted. It hides the
     * multi-select controls and the grid create button, and leaves the empty-layout create button
     * as the entry point.
     */
    private void initEmptyViews() {
        AppLog.debug(TAG, "initEmptyViews =");
        mViewBinding.tvMultiSelect.setVisibility(View.GONE);
        mViewBinding.layoutBottomBar.setVisibility(View.GONE);
        mViewBinding.cbSelectAll.setVisibility(View.GONE);
        mViewBinding.tvSelectAll.setVisibility(View.GONE);
        mViewBinding.tvSelectedCount.setText("");
        mViewBinding.layoutEmpty.setVisibility(View.VISIBLE);
        mViewBinding.tvEmptyGuide.setOnClickListener(FilmsFragment.this::onEmptyViewClick);
        mViewBinding.rvFilms.setVisibility(View.GONE);
        if (mWeakReference.get() instanceof MainPagerActivity) {
            ((MainPagerActivity) mWeakReference.get()).showTabBar();
        }
        mViewBinding.btnCreate.setVisibility(View.GONE);
        ClickUtils.setSingleClick(mViewBinding.btnEmptyCreate, FilmsFragment.this::onEmptyImportClick);
    }

    private void onEmptyViewClick(View view) {
        if (mWeakReference.get() instanceof MainPagerActivity) {
            ((MainPagerActivity) mWeakReference.get()).onFilmsEmptyClick();
        }
    }

    private void onEmptyImportClick(View view) {
        // Same privacy gate as onImportClick: navigate at once only when showIfNotAgreed returns
        // false.
        if (!AppPrivacyHelper.getInstance().showIfNotAgreed(mWeakReference.get(), this::navigateToNewFilm)) {
            navigateToNewFilm();
        }
    }


    /**
     * Called only from onResume with a non-null listDbData, which the size log relies on. It sorts
     * in place and notifies the existing adapter without rebuilding it.
     */
    private void refreshUIView() {
        isEmpty = listDbData == null || listDbData.size() < 1;
        AppLog.debug(TAG, "refreshUIView size=" + listDbData.size());
        if (isEmpty) {
            initEmptyViews();
        } else {
            FilmComparator comparator = new FilmComparator();
            Collections.sort(listDbData, comparator);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Bound to the multi-select text, which initTopViews sets to 多选 or 取消 to match the mode.
     */
    private void onSelectAllToggle(View view) {
        isMore = !isMore;
        initMoreViews(isMore);
    }

    private void onDeleteButtonClick(View view) {
        openDelDialog(true);
    }

    /**
     * 打开删除对话框
     */
    private void openDelDialog(boolean bigDel) {
        // One confirm dialog is reused. Its click listener is replaced on each open, so the bigDel
        // flag of this opening is the one used.
        if (delDialog == null) {
            delDialog = new ConfirmDialog(mWeakReference.get(), "确定删除所选作品？", "删除后不可恢复", "删除");
        }
        delDialog.setCancelable(true);
        delDialog.setClickListener(view -> confirmDelete(bigDel, view));
        delDialog.show();
    }

    /**
     * 打开重命名对话框
     */
    private void openRenameDialog(int position) {
        moreDialog.dismiss();
        // A new rename dialog is built each time, prefilled with the current title of selectData.
        renameDialog = new RenameDialog(mWeakReference.get(), selectData.getTitle());
        renameDialog.setClickListener(view -> confirmRename(position, view));
        renameDialog.show();
    }

    /**
     * Switches multi-select on or off. The tab bar is hidden while it is on and shown again when
     * it is off, then the header and the adapter mode follow.
     */
    private void initMoreViews(boolean more) {
        AppLog.debug(TAG, "initMoreViews showMore=" + more);
        if (mWeakReference.get() instanceof MainPagerActivity) {
            //隐藏导航栏，
            if (more) {
                ((MainPagerActivity) mWeakReference.get()).setTabBarVisibility(View.GONE);
            } else {
                ((MainPagerActivity) mWeakReference.get()).showTabBar();
            }
        }

        initTopViews(more);

        if (listAdapter != null) {
            listAdapter.setMoreMode(more);
        }
    }

    private void initTopViews(boolean more) {
        // Entering multi-select disables delete until initViewsBySelect sees at least one checked
        // item.
        if (more) {
            mViewBinding.tvMultiSelect.setText("取消");
            mViewBinding.cbSelectAll.setVisibility(View.VISIBLE);
            mViewBinding.layoutBottomBar.setVisibility(View.VISIBLE);
            mViewBinding.tvSelectAll.setVisibility(View.VISIBLE);
            mViewBinding.tvDelete.setEnabled(false);
            mViewBinding.tvDelete.setTextColor(getResources().getColor(2131099722));
        } else {
            // The create button is restored only when there are films, since initEmptyViews hides
            // it.
            if (!isEmpty) {
                mViewBinding.btnCreate.setVisibility(View.VISIBLE);
            }
            mViewBinding.tvMultiSelect.setText("多选");
            mViewBinding.cbSelectAll.setChecked(false);
            mViewBinding.cbSelectAll.setVisibility(View.GONE);
            mViewBinding.layoutBottomBar.setVisibility(View.GONE);
            mViewBinding.tvSelectAll.setVisibility(View.GONE);
            mViewBinding.tvSelectedCount.setText("");
        }
        AppLog.debug(TAG, "initMoreViews listAdapter=" + listAdapter);
        // The mode flag is passed to setAllChecked at the end of every header update.
        if (listAdapter != null) {
            listAdapter.setAllChecked(more);
        }
    }

    /**
     * Removes the four stored files of a film. The Integer argument is not used, and the result is
     * always true.
     */
    private Boolean deleteFilmFiles(FilmDbData filmDbModel, Integer integer) throws Throwable {
        deleteLocalFile(filmDbModel.getVideoPath());
        deleteLocalFile(filmDbModel.getAudioPath());
        deleteLocalFile(filmDbModel.getSubtitlePath());
        deleteLocalFile(filmDbModel.getThumbPath());
        return true;
    }

    /**
     * 删除本地文件
     *
     * @param localPath 本地路径
     */
    private void deleteLocalFile(String localPath) {
        // Null or empty paths are skipped, so a film missing some of its files still deletes the
        // rest. The return value of delete is ignored.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        File videoFile = new File(localPath);
        if (videoFile.exists()) {
            videoFile.delete();
        }
    }

    private void confirmDelete(boolean isBigDelClick, View view) {
        if (isBigDelClick) {
            // Checked films are copied to a separate list first, so listDbData is not modified
            // while it is being iterated.
            List<FilmDbData> selectedList = new ArrayList<>();
            for (FilmDbData data : listDbData) {
                if (data.isChecked()) {
                    selectedList.add(data);
                }
            }
            for (FilmDbData data : selectedList) {
                // Each film gets the IsDeleted flag that initDataOnce filters on. Its files are
                // then removed through deleteLocalFiles, and its task event is dropped.
                data.setIsDeleted(true);
                getDaoSession().d(data);
                deleteLocalFiles(data);
                itemLastEvent.remove(data.getTitle());
            }
            // isMore is reset because the selected films are gone.
            listDbData.removeAll(selectedList);
            isMore = false;
            // An emptied list switches to the empty layout. Otherwise multi-select mode is left,
            // which also refreshes the header and the adapter mode.
            if (listDbData.size() == 0) {
                initEmptyViews();
            } else {
                initMoreViews(false);
            }
        } else {
            // Single delete acts on selectData, chosen in the more menu.
            selectData.setIsDeleted(true);
            getDaoSession().d(selectData);
            deleteLocalFiles(selectData);
            listDbData.remove(selectData);
            itemLastEvent.remove(selectData.getTitle());
            if (listDbData.size() == 0) {
                initEmptyViews();
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
        // Both paths log the same analytics event and close the dialog.
        Analytics.onEvent(Analytics.AnalyticsEvent.A003_0003, null);
        delDialog.dismiss();
    }

    private void confirmRename(int position, View view) {
        // Counts films matching the three conditions on real name, deletion flag and the new
        // title. Any match keeps the dialog open and shows a toast.
        String title = renameDialog.getInputText();
        QueryBuilder<FilmDbData> queryBuilder = BaseApp.getInstance().getDaoSession().getFilmDbDataDao().queryBuilder();
        queryBuilder.where(FilmDbDataDao.Properties.RealName.d(selectData.getRealName()), FilmDbDataDao.Properties.IsDeleted.a(false),
                FilmDbDataDao.Properties.Title.a(title));
        if (queryBuilder.count() > 0) {
            ToastUtils.showText("名称已存在哦");
        } else {
            // On success the new title is stored, and only the tapped grid cell is redrawn.
            selectData.setTitle(title);
            getDaoSession().d(selectData);
            Analytics.onEvent(Analytics.AnalyticsEvent.A003_0002, null);
            listAdapter.notifyItemChanged(position);
            renameDialog.dismiss();
        }
    }

    private void importPhoto() {
        // Without storage permission, the request is started and the import continues for
        // selectData in handlePermissionResult.
        if (!checkFilmsPermissions()) {
            return;
        }

        // A non-empty save-task record, written by onMessageEvent while a non-101 task runs,
        // blocks a second import and is shown as the toast.
        String value = SpUtils.getString("RECORD_SAVE_SINGLE_TASK");
        if (!TextUtils.isEmpty(value)) {
            ToastUtils.showText(value);
            return;
        }

        navItemFragment(selectData, 2131820761);
    }

    private boolean checkFilmsPermissions() {
        boolean hasPermissions = storagePermissionsGranted();
        if (!hasPermissions) {
            requestPermissions(selectData);
            return false;
        }

        return true;
    }

    private void requestPermissions(FilmDbData data) {
        // When the request chain is subscribed, the tips popup is posted to the root view unless
        // the write-permission flag in SpUtils is already true. The popup is dismissed when the
        // chain finishes, whatever the outcome.
        new d.j.a.b_2(FilmsFragment.this)
                .o(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSubscribe(disposable -> {
                    boolean showPermissionTips = !SpUtils.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                    if (showPermissionTips) {
                        mViewBinding.getRoot().post(() -> {
                            createPermissionTips();
                        });
                    }
                })
                .doFinally(() -> {
                    dismissPopupWindow();
                })
                .subscribe(permission -> {
                    handlePermissionResult(data, permission);
                });

    }

    private void handlePermissionResult(FilmDbData data, d.j.a.a_2 permission) {
        if (permission.b) {
            // Repeats importPhoto's running-task check, because after a permission request the
            // import continues here and not in importPhoto.
            String value = SpUtils.getString("RECORD_SAVE_SINGLE_TASK");
            if (!TextUtils.isEmpty(value)) {
                ToastUtils.showText(value);
                return;
            }
            navItemFragment(data, 2131820761);
        } else {
            // In the other branch, once the system no longer shows a rationale for the permission,
            // the write-permission flag is stored as true, so requestPermissions stops showing the
            // tips popup. The permission is then added to mDeniedPermissions and a dialog is
            // shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mWeakReference.get(), permission.a)) {
                AppLog.info("RxPermissions", "shouldShowRequestPermissionRationale");
                SpUtils.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            }
            mDeniedPermissions.add(permission.a);
            String title = getString(2131820852);
            String message = title + "," + getString(2131820851);
            showDialog(title, message);
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The popup is kept so that dismissPopupWindow can close it when the request finishes.
     */
    private void createPermissionTips() {
        String title = getString(2131820852);
        String message = title + "," + getString(2131820851);
        popupWindow = PermissionTipsPopup.getInstance().show(mWeakReference.get(), mViewBinding.getRoot(), title, message);
    }


    private boolean storagePermissionsGranted() {
        // Both read and write must be granted; if either is missing, the result is false.
        return (ContextCompat.checkSelfPermission(mWeakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mWeakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void deleteLocalFiles(FilmDbData data) {
        // Runs deleteFilmFiles for the film through a chain whose final consumer is empty, so the
        // Boolean result is dropped.
        i_2.m(1)
                .z(e.a.a.j.a_2.c())
                .n(i -> deleteFilmFiles(data, i))
                .o(AndroidSchedulers.mainThread())
                .v(aBoolean -> {

                });
    }

    /**
     * @return 当前页面是第几个 page
     */
    private int getCurrentPagePos() {
        // Returns the host pager's current item, or -1 for any other host.
        if (mWeakReference.get() instanceof MainPagerActivity) {
            return ((MainPagerActivity) mWeakReference.get()).getCurrentItem();
        } else {
            return -1;
        }
    }

    private void requestWord(final FilmDbData filmData) {
        SubtitleIml.getInstance().getInitialWord(filmData.getMediaCode(), filmData.getTranslateType(), filmData.isTraditional(), true, new SubtitleIml.SubtitleCallback<InitialWordRes>() {
            @Override
            public void successResult(InitialWordRes o) {
                // Statuses 2 and 5 are handled the same way. The loading dialog closes, and when
                // original text exists it is written together with the translated text, or null if
                // there is none, under the film's real name.
                if (o.resultStatus == 2) {
                    ToastUtils.showRes(2131820885);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    InitialWordRes.WordContentVO wordContVO = o.wordContent;
                    if (null != wordContVO) {
                        WordOriginalTranscriptResult originalResult = wordContVO.originalResult;
                        if (null != originalResult) {
                            WordOriginalTranslatedResult translatedResult = wordContVO.translatedResult;
                            FileUtils.writeSubtitle(originalResult.originalTextContent, translatedResult == null ? null : translatedResult.translatedTextContent, filmData.getRealName());
                        }
                    }
                } else if (o.resultStatus == 8 || o.resultStatus == 4) {
                    // The check comes before the increment, so at most 51 retries are scheduled
                    // (count 0 through 50). The counter is reset each time a subtitle request is
                    // started from the more dialog.
                    if (tryGetSubtitleCount > 50) {
                        tryGetSubtitleCount = 0;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        return;
                    }
                    tryGetSubtitleCount++;
                    // The next attempt is built with a 4-second argument and stored in
                    // mRealSubtitleThread so onDestroy can dispose it. It calls requestWord again
                    // for the same film, so the counter keeps growing across attempts.
                    mRealSubtitleThread = i_2.B(4, TimeUnit.SECONDS)
                            .o(AndroidSchedulers.mainThread())
                            .e(() -> {

                            })
                            .f(() -> retryRequestWord(filmData))
                            .u();
                } else if (o.resultStatus == 5) {
                    ToastUtils.showRes(2131820885);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    InitialWordRes.WordContentVO wordContVO = o.wordContent;
                    if (null != wordContVO) {
                        WordOriginalTranscriptResult originalResult = wordContVO.originalResult;
                        if (null != originalResult) {
                            WordOriginalTranslatedResult translatedResult = wordContVO.translatedResult;
                            FileUtils.writeSubtitle(originalResult.originalTextContent, translatedResult == null ? null : translatedResult.translatedTextContent, filmData.getRealName());
                        }
                    }
                } else {
                    // Any other status just closes the loading dialog, with no message.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void errorResult(String errorMessage) {
                // Errors always close the loading dialog. Code 100004 opens the account error
                // dialog, the two listed codes show a toast, and other codes show nothing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if ("100004".equals(errorMessage)) {
                    new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get()).show();
                } else if ("503338".equals(errorMessage) || "900004".equals(errorMessage)) {
                    ToastUtils.showText(getString(2131820884));
                }
            }

            private void retryRequestWord(final FilmDbData filmData) {
                requestWord(filmData);
            }
        });
    }

    private void loadRightList() {
        // The current time is passed as the request argument. The response goes through
        // Precondition's success check and data extraction before the scheduler transform.
        ApiService.newInstance().getMyRightList(System.currentTimeMillis())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultBaseObserver<List<MyRightListRes>>() {

                    @Override
                    public void onSuccess(List<MyRightListRes> myRightList) {
                    }

                    @Override
                    public void onFailure(UseCaseException exception) {
                        AppLog.error(TAG, "onFailure -- " + JSON.toJSONString(exception.getMessage()));
                        // Only code 100004 is acted on, with the same account error dialog as the
                        // subtitle request.
                        if ("100004".equals(exception.getCode())) {
                            new AccountErrorDialog.AccountErrorDialogBuilder(mWeakReference.get()).show();
                        }
                    }
                });
    }

}
