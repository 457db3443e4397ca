/*
 * Lists the user's messages page by page in a pull-to-refresh list and opens a message's detail
 * screen on tap. The page field is shared by every path: first load, pull-to-refresh and becoming
 * visible again reset it to 1, while load-more raises it before asking the presenter.
 * qryMessageListSuccess reads page to decide whether the answer replaces the list or is appended,
 * and uses the 20-item page size to decide whether more pages may follow.
 */
package com.welvozo.car98.ui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MessageResp;
import com.welvozo.car98.ui.message.presenter.MessageListPresenter;

import java.util.List;

public class MessageFragment extends BaseFragment<MessageFragment, MessageListPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Page last requested, starting at 1; the success handler treats its current value as the page
     * of the answer.
     */
    private int page = 1;

    private BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        //分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_list_divider));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<MessageResp.DataBean.ListBean, BaseViewHolder>(R.layout.recycler_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageResp.DataBean.ListBean item) {

                String type = "";
                int cover = 0;
                // Types 1 to 3 pick an icon and a label; any other number leaves the label empty
                // and the cover 0.
                switch (Integer.parseInt(item.getType())){
                    case 1:
                        cover = R.drawable.icon_gg_message;
                        type = "广告消息";
                        break;
                    case 2:
                        cover = R.drawable.icon_xw_message;
                        type = "新闻消息";
                        break;
                    case 3:
                        cover = R.drawable.icon_tz_message;
                        type = "通知";
                        break;
                    default:
                        break;
                }

                ((ImageView)helper.getView(R.id.iv_cover)).setImageResource(cover);

                helper.setText(R.id.tv_title, type)
                        .setText(R.id.tv_desc, item.getTitle())
                        .setText(R.id.tv_date, item.getCreate_time_f());
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data, null);
        adapter.setEmptyView(emptyView);

        // Pre-increment asks for the next page: after page 1, a load-more requests page 2.
        adapter.setOnLoadMoreListener(() -> getPresenter().qryMessageList(++page), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data, so the position matches the row that was tapped.
            MessageResp.DataBean.ListBean item = (MessageResp.DataBean.ListBean) adapter.getData().get(position);
            MessageDetailActivity.start(getActivity(), item.getUser_message_id());
        });

    }

    @Override
    protected void initData() {
        page = 1;
        getPresenter().qryMessageList(page);

    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(() -> {
            page = 1;
            getPresenter().qryMessageList(page);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show while resumed reloads from page 1; hiding does nothing.
        if (!hidden && isResumed()) {
            page = 1;
            getPresenter().qryMessageList(page);
        }
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    public void qryMessageListSuccess(List<MessageResp.DataBean.ListBean> list){
        // A first page replaces the list and stops the refresh spinner. 1 to 19 items means it is
        // the last page, so load-more ends; 20 items, or none, keep load-more open, and
        // disableLoadMoreIfNotFullPage then turns it off when the rows do not fill the screen.
        if (page == 1) {
            refresh.setRefreshing(false);
            if (list.size() >= 1 && list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.setNewData(list);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
        } else {
            // Later pages: e.g. 7 items are appended and load-more ends, exactly 20 are appended
            // and more may follow, and an empty answer (or one over 20) adds nothing and ends
            // load-more.
            if (list.size() >= 1 && list.size() < 20) {
                adapter.addData(list);
                adapter.loadMoreEnd();
            } else if (list.size() == 20) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
