/*
 * Shows the user's messages in a paged list with pull-to-refresh. pageIndex is the page the next
 * request asks for: initData and onRefresh reset it to 1, onLoadMore keeps it, and only a
 * successful non-empty response moves it forward. Results go into messages, the same list the
 * adapter was built on, so each handled response calls notifyDataSetChanged and stops the refresh
 * and load-more spinners.
 */
package com.ts.easycar.ui.setting.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.MessageModel;
import com.ts.easycar.ui.setting.adapter.MessageAdapter;
import com.ts.easycar.ui.setting.viewmodel.MessageViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with messageAdapter, so a change here shows up only after notifyDataSetChanged.
     */
    private List<MessageModel> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private MessageViewModel messageViewModel;
    /**
     * Page numbers start at 1. Page 1 replaces the list and later pages append to it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
        messageViewModel = getViewModel(MessageViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(R.layout.item_message, messages);
        // With first-only set, the alpha-in animation plays only the first time a row appears, not
        // when it scrolls back into view.
        messageAdapter.setAnimationFirstOnly(true);
        messageAdapter.setAnimationEnable(true);
        messageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // These empty layouts act as header and footer. They are inflated with a null parent, so
        // the layout params on their XML root are not applied.
        messageAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        messageAdapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        View dataEmpty = LayoutInflater.from(getContext()).inflate(R.layout.view_data_empty, null);
        ((TextView) dataEmpty.findViewById(R.id.tv_hint)).setText("您还没有消息记录~");
        // The adapter shows this view, with its fixed hint text, when messages is empty.
        messageAdapter.setEmptyView(dataEmpty);
        recyclerView.setAdapter(messageAdapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        pageIndex = 1;
        loadMessages();
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the current pageIndex, which already points at the next page. Example: after
        // pages 1 and 2 load, pageIndex is 3, so this requests page 3.
        loadMessages();
    }

    private void loadMessages() {
        // uid comes from the stored user in UserManager, and the observer gets this activity's
        // disposable list.
        messageViewModel.loadMessages(UserManager.getUser().getUid(), pageIndex, new HttpObserver<BaseModel<List<MessageModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<MessageModel>> model) {
                // Only code 200 counts as success. Any other code shows the server's message,
                // stops the spinners and leaves the list and pageIndex unchanged.
                if (model.getCode() == 200) {
                    if (pageIndex == 1) {
                        // The old rows are cleared only when a code-200 page 1 arrives, so a
                        // failed refresh leaves the old list on screen.
                        messages.clear();
                    }
                    if (model.getData().size() > 0) {
                        messages.addAll(model.getData());
                        messageAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        pageIndex++;
                    } else {
                        messageAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        // An empty page puts load-more in the no-more-data state and leaves
                        // pageIndex as it was. Example: if page 3 comes back empty, pageIndex
                        // stays 3.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showToast(model.getMsg());
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The spinners are stopped first so they do not keep turning after a failure.
                // super.onError then runs HttpObserver's own error handling.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                super.onError(e);
            }
        });
    }
}
