/*
 * Bottom-anchored dialog for choosing a payment method from a two-row list, each row an icon and a
 * label. Tapping a row only moves the highlight. The confirm button dismisses the dialog and then
 * calls the listener method for the highlighted row. Closing through the close button or the back
 * key reports nothing.
 */
package com.welvozo.car98.common.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class PayDialog extends BaseDialog {
    PayCategoryListener payCategoryListener;
    private BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder> adapter;
    private final String title;
    /**
     * Position of the highlighted row, starting at the first. It is read when rows are bound and
     * when confirm is pressed.
     */
    int selectedIndex = 0;

    public PayDialog(@NonNull Context context, String title, boolean withCoupon) {
        super(context);
        this.title = title;
    }

    /**
     * Index follows the row order in source: 0 is the first row and 1 the second. Any other index
     * does nothing and leaves the dialog open.
     */
    private void choosePayType(int index) {
        switch (index) {
            case 0: // 微信支付
                dismiss();
                if (payCategoryListener != null)
                    payCategoryListener.onWxPay();
                break;
            case 1: // 支付宝支付
                dismiss();
                if (payCategoryListener != null)
                    payCategoryListener.onAlipay();
                break;
        }
    }

    @Override
    public void onCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        TextView titleTv = findViewById(R.id.titleTv);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        titleTv.setText(title);

        List<Pair<Integer, String>> source = new ArrayList<>();
        source.add(Pair.create(R.mipmap.ic_wx_pay, "微信支付"));
        source.add(Pair.create(R.mipmap.ic_ali_pay, "支付宝支付"));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder>(R.layout.item_chooser_common_view, source) {
            @Override
            protected void convert(BaseViewHolder helper, Pair<Integer, String> ident) {
                ImageView imageView = helper.getView(R.id.image);
                TextView textView = helper.getView(R.id.text);

                imageView.setImageResource(ident.first);
                helper.setText(R.id.text, ident.second);

                // A label is marked selected only when its row position equals selectedIndex, so
                // the layout's selected state shows the chosen method.
                textView.setSelected(selectedIndex == helper.getAdapterPosition());

            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            // Rebinds every row, so the old row loses the selected state and the new one gains it.
            // For example, tapping row 1 after row 0 flips both labels.
            adapter.notifyDataSetChanged();
        });

        // 关闭
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());

        // 确定
        findViewById(R.id.btn_confirm).setOnClickListener(v -> choosePayType(selectedIndex));
    }

    public void setOnPayCategoryListener(PayCategoryListener listener) {
        this.payCategoryListener = listener;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_choose_pay;
    }

    public interface PayCategoryListener {
        void onWxPay();

        void onAlipay();
    }
}
