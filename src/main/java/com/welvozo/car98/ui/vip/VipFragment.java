/*
 * Shows the user's profile, VIP status and a list of tasks, and opens the screen for whichever
 * task is tapped. Each time the fragment resumes or becomes visible again it asks the presenter
 * for fresh data, which returns through qryVipSuccess to fill the header and replace the adapter's
 * list. The adapter built in initView maps each task type to an icon and a label. Its click
 * listener maps the same types to NewsTaskActivity, VideoTaskActivity or MainActivity's message
 * tab. A VIP application goes to the presenter, and postApplyVipSuccess reloads the data so the
 * header shows the new status.
 */
package com.welvozo.car98.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.VipResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.vip.presenter.VipPresenter;

public class VipFragment extends BaseFragment<VipFragment, VipPresenter> {

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.btnApplyVip)
    TextView btnApplyVip;
    @BindView(R.id.shadow_layout)
    QMUILinearLayout shadowLayout;

    /**
     * Created in initView with no items. qryVipSuccess supplies them later.
     */
    private BaseQuickAdapter<VipResp.DataBean.ListBean, BaseViewHolder> adapter;

    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Converts the dp values to pixels for the current screen. Each list card reuses the same
        // corner radius and elevation with a lighter shadow alpha.
        shadowLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10)
                , QMUIDisplayHelper.dp2px(getContext(), 14), 0.5f);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<VipResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_vip_task, null) {
            @Override
            protected void convert(BaseViewHolder helper, VipResp.DataBean.ListBean item) {
                ((QMUIRelativeLayout) helper.getView(R.id.shadow_layout))
                        .setRadiusAndShadow(QMUIDisplayHelper.dp2px(VipFragment.this.getContext(), 10)
                                , QMUIDisplayHelper.dp2px(VipFragment.this.getContext(), 14), 0.25f);

                // A type other than the three below keeps imgId at 0 and the name empty.
                int imgId = 0;
                String name = "";
                switch (item.getType()) {
                    case "news": {//新闻任务
                        imgId = R.drawable.ic_kxw;
                        name = "看新闻";
                        break;
                    }
                    case "ad": {//广告任务
                        imgId = R.drawable.ic_kgg;
                        name = "看广告";
                        break;
                    }
                    case "msg": {//通知任务
                        imgId = R.drawable.ic_ktz;
                        name = "看通知";
                        break;
                    }
                }
                helper.setImageResource(R.id.imageView, imgId)
                        .setText(R.id.tv_name, name)
                        .setText(R.id.tv_score, "+" + item.getScore());
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field and carries no item type, hence the
            // cast.
            VipResp.DataBean.ListBean item = (VipResp.DataBean.ListBean) adapter.getData().get(position);
            switch (item.getType()) {
                case "news": {//新闻任务
                    // An id of "0" means there is nothing to watch, so a toast is shown instead of
                    // opening a screen.
                    if (item.getId().equals("0")) {
                        ToastUtils.showShort("暂无可观看的新闻");
                        return;
                    }
                    NewsTaskActivity.start(getActivity()
                            , item.getId());

                    break;
                }
                case "ad": {//广告任务
                    if (item.getId().equals("0")) {
                        ToastUtils.showShort("暂无可观看的视频");
                        return;
                    }
                    VideoTaskActivity.start(getActivity()
                            , item.getId());

                    break;
                }
                case "msg": {//通知任务
                    ((MainActivity) getActivity()).switchMessageFragment();
                    break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so scores and VIP status reflect tasks finished in the screens
        // opened from here.
        getPresenter().qryVip();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show and hide get no new onResume. isResumed limits the reload to
        // a fragment that is already resumed and is only becoming visible.
        if (!hidden && isResumed()) {
            getPresenter().qryVip();
        }
    }

    public void qryVipSuccess(VipResp.DataBean data) {
        tvName.setText(data.getUser().getNickname());
        ImageLoader.loadImage(getActivity(), data.getUser().getHeadimg(), ivHead);

        // Compares the server's string flag with "yes". Any other value shows the apply button.
        if (data.getUser().getIs_vip().equals("yes"))//已是vip
        {
            tvVip.setVisibility(View.VISIBLE);
            btnApplyVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.GONE);
            btnApplyVip.setVisibility(View.VISIBLE);
        }

        // Replaces the whole list rather than appending to it.
        adapter.setNewData(data.getList());
    }

    @OnClick({R.id.btnApplyVip, R.id.showq_vip, R.id.showt_vip, R.id.showp_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnApplyVip: {
                // The reply comes back through postApplyVipSuccess.
                getPresenter().postApplyVip();
                break;
            }
        }
    }

    public void postApplyVipSuccess() {
        getPresenter().qryVip();
    }
}
