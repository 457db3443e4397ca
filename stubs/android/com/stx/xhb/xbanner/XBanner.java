/*
 * Stand-in for XBanner (com.stx.xhb.xbanner.XBanner), which no registry serves. Written for car98
 * from the members the app calls: setBannerData (with or without an item layout), loadImage,
 * setOnItemClickListener and setPageTransformer.
 *
 * A plain banner: a ViewPager with one page per model. Without an item layout each page is an
 * ImageView; with one, each page is that layout inflated. The app's XBannerAdapter fills every
 * page (loadImage), and a tap on a page reports its model and position. No auto-play, no indicator.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    /** Fills one page: view is the page's ImageView, or the root of the item layout. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** A tap on a page. */
    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One page per model, each an ImageView. */
    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(0, models);
    }

    /** One page per model, each the item layout layoutResId inflated. */
    public void setBannerData(@LayoutRes int layoutResId, List<? extends BaseBannerInfo> models) {
        this.models.clear();
        pages.clear();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                Object model = models.get(i);
                int position = i;
                View page = layoutResId != 0
                        ? LayoutInflater.from(getContext()).inflate(layoutResId, pager, false)
                        : newImagePage();
                page.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this, model, v, position);
                    }
                });
                this.models.add(model);
                pages.add(page);
            }
        }
        pager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        if (bannerAdapter != null) {
            fillPages();
        }
    }

    /** Fills every page now, and the pages of later setBannerData calls, through adapter. */
    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        fillPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The effect while pages change: Default, the pager's own plain slide. */
    public void setPageTransformer(Transformer transformer) {
    }

    private void fillPages() {
        if (bannerAdapter == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            bannerAdapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    private ImageView newImagePage() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    /** Shows the given page views in order. */
    private static final class PagesAdapter extends PagerAdapter {
        private final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
