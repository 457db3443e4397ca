/*
 * Shows an appointment passed in the launching Intent (cover, plant name and fee) and lets the
 * user rate it, write text and attach images or videos before submitting. Picks go through the
 * Boxing picker, started with request code 2048 for a single image or 1024 for video.
 * onActivityResult appends each result to pickedFiles and hands the list to the adapter.
 * Submitting with attachments uploads them one at a time through the presenter, and
 * postFileSuccess chains the next upload until all are done, then posts the evaluation with the
 * results joined by "||". Without attachments the evaluation is posted at once with an empty
 * attachment string.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;
import cn.net.prilanor.base.views.RatingBar;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.ImageCompressor;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.PickFileBean;
import com.welvozo.car98.bean.resp.MyAppointmentDetailResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.util.ListUtils;
import com.welvozo.car98.picker.PickFileAdapter;
import com.welvozo.car98.ui.mine.presenter.EvaluatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EvaluateActivity extends BaseActivity<EvaluateActivity, EvaluatePresenter> {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView rv_pickFile;

    /**
     * Appointment shown in the header, read from the "bean" extra; initView calls its getters
     * without a check, so the extra must be present.
     */
    private MyAppointmentDetailResp.DataBean orderBean;
    /**
     * Order number sent with every evaluation post, read from the "order_num" extra.
     */
    private String orderNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    /**
     * Files chosen so far, in pick order; the upload chain walks this list by index, so its order
     * is both the upload order and the order of results in the final "||" string.
     */
    List<PickFileBean> pickedFiles = new ArrayList<>();
    /**
     * Results returned by successful uploads, in upload order; its size is the index of the next
     * file to send, and it is cleared on each submit so a new submit starts again from the first
     * file.
     */
    List<String> uploadedFiles = new ArrayList<>();
    private PickFileAdapter adapter;

    /**
     * The grid is capped at nine entries and its add tile opens the picker menu; a remove tap
     * deletes the entry at that position from pickedFiles, which is the list the upload chain
     * later reads.
     */
    private void initAdapter() {
        rv_pickFile.setAdapter(adapter = new PickFileAdapter(this));
        adapter.setMaxCount(9);
        adapter.setOnItemClickListener(new PickFileAdapter.PickFileItemListener() {
            @Override
            public void onAddClick() {
                showPickDialog();
            }

            @Override
            public void onItemRemoveClick(int position) {
                pickedFiles.remove(position);
            }
        });
    }

    /**
     * Menu index 0 opens a single-image picker with a camera entry under request code 2048; index
     * 1 opens video mode under 1024. These are the codes onActivityResult checks, and the dialog
     * is dismissed after either choice.
     */
    private void showPickDialog() {
        String[] items = new String[]{"图片", "视频"};
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(this).addItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_camera_36px).needGif();
                    Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, 2048);
                    break;
                case 1:
                    BoxingConfig singleVideoConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO).needGif();
                    Boxing.of(singleVideoConfig).withIntent(this, BoxingActivity.class).start(this, 1024);
                    break;

            }
            dialog.dismiss();
        }).create(R.style.DialogTheme2).show();
    }

    @NotNull
    @Override
    protected String initView() {

        orderNum = getIntent().getStringExtra("order_num");
        orderBean = (MyAppointmentDetailResp.DataBean) getIntent().getSerializableExtra("bean");

        initAdapter();
        // The price is shown as "¥" followed by the fee string from the bean.
        ImageLoader.loadImage(this, orderBean.getCover(), ivImg);
        tvName.setText(orderBean.getRepair_plant_name());
        tvPrice.setText("¥" + orderBean.getFee_price_f());

        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are handled; resultCode is not consulted.
        if (data != null) {
            if (requestCode == 2048) {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia media = medias.get(0);//由于是单张图片，直接取list的第一条数据处理
                // A result that is not an ImageMedia returns without adding anything.
                if (!(media instanceof ImageMedia)) {
                    return;
                }
                ImageMedia imageMedia = (ImageMedia) media;
                // EXIF data is removed only when compression reports success; the compress path is
                // read and added either way.
                if (imageMedia.compress(new ImageCompressor(this))) {
                    imageMedia.removeExif();
                }
                compressPath = imageMedia.getCompressPath();
                String filePath = imageMedia.getCompressPath();
                PickFileBean bean = new PickFileBean(filePath);
                pickedFiles.add(bean);
                adapter.setData(pickedFiles);
            } else if (requestCode == 1024) {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia media = medias.get(0);
                videoPath = media.getPath();
                String filePath = media.getPath();
                PickFileBean bean = new PickFileBean(filePath);
                pickedFiles.add(bean);
                adapter.setData(pickedFiles);
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // The text is trimmed first, so input of only spaces counts as empty and ends with
                // a toast, before any dialog or request.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请填写评价内容");
                    return;
                }
                getLoadDialog().show();
                // Only the first file is sent here; postFileSuccess sends each following one after
                // the previous upload succeeds.
                if (!pickedFiles.isEmpty()) {
                    uploadedFiles.clear();
                    getPresenter().postFile(pickedFiles.get(0).getFilePath());
                } else {
                    // The star value is sent as a string, and the attachment field is empty.
                    getPresenter().postEvaluate(orderNum, String.valueOf(rating.getStar()), content, "");
                }
            default:
                break;
        }
    }

    /**
     * Runs after the evaluation post succeeds: opens the success screen, then closes this one.
     */
    public void postEvaluateSuccess() {
        SuccessActivity.start(this, "评价成功", "评价成功");
        finish();
    }

    @Override
    @NonNull
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }


    /**
     * With three picked files: the first success makes the size 1, which is less than 3, so file
     * index 1 is sent; the second makes it 2 and index 2 is sent; the third makes it 3, which is
     * at least 3, so all three results are joined with "||" and the evaluation is posted.
     */
    public void postFileSuccess(String resp) {
        uploadedFiles.add(resp);
        if (uploadedFiles.size() >= pickedFiles.size()) {
            String ids = ListUtils.listToString(uploadedFiles, "||");
            // Text and rating are read again at this point, so what is sent is their state when
            // the last upload finishes.
            String content = etContent.getText().toString().trim();
            getPresenter().postEvaluate(orderNum, String.valueOf(rating.getStar()), content, ids);
        } else {
            getPresenter().postFile(pickedFiles.get(uploadedFiles.size()).getFilePath());
        }
    }


    private String videoPath;
    private String compressPath;
}
