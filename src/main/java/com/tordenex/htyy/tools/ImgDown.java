/*
 * Static helpers that load images into views through Glide. Every string URL goes through
 * getGlideUrl, which attaches a fixed referer header to network addresses and passes other strings
 * through unchanged. The variants differ in what they do for an empty URL: use the configured
 * default goods image, show a drawable, clear the view or do nothing. They also differ in sizing,
 * placeholders, rounding and caching.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.manage.UserTool;

public class ImgDown {
    /**
     * 判断是否是http开头
     **/
    private static boolean isHttp(String url) {
        return url.matches("^https?://.*$") || url.matches("^http?://.*$")
                || url.matches("^ftp?://.*$");
    }

    /**
     * Returns null for an empty URL and a GlideUrl carrying the referer header for network URLs.
     * Any other string is returned as is, and Glide resolves it as a local path or URI.
     */
    public static Object getGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isHttp(url)) {
            return new GlideUrl(url, new LazyHeaders.Builder().addHeader("referer", "*.shop.example").build());
        }
        return url;
    }

    public static void load(ImageView imageView, String url) {
        // An empty URL falls back to goods_default_imageurl from the user config; only if that is
        // empty too is the default drawable set directly.
        if (TextUtils.isEmpty(url)) url = UserTool.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).placeholder(R.drawable.icon_img_default).into(imageView);
    }

    public static void load_home_goods150(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) url = UserTool.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // override(150) asks Glide for a 150 by 150 pixel result, scaling larger sources down.
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(150)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    public static void load_home_goods300(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) url = UserTool.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // Sized to 350 pixels each way.
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(350)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * With an empty URL the view is cleared, which cancels any pending request so a recycled view
     * shows no stale image. No placeholder is used.
     */
    public static void load_null_750(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(750)
                .into(imageView);
    }

    /**
     * A null view is ignored; an empty URL loads the given drawable resource instead.
     */
    public static void load_null(ImageView imageView, String url, int defDrawble) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            load(imageView, defDrawble);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(imageView);
    }

    public static void load_null(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(imageView);
    }

    public static void load_null_300(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(350).into(imageView);
    }

    /**
     * If both the URL and the default are empty, the view is left as it was and may keep a
     * previous image.
     */
    public static void loadNull(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) url = UserTool.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).
                placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    public static void loadNull_NO(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).
                into(imageView);
    }


    public static void load(ImageView imageView, int drResd) {
        Glide.with(MyApp.getInstance()).load(drResd).into(imageView);
    }

    public static void load_chang(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_ctempty);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).placeholder(R.drawable.icon_ctempty).into(imageView);
    }

    public static void loadQual(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the add-qualification drawable instead.
            imageView.setImageResource(R.drawable.icon_qualification_add);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(imageView);
    }

    public static void loadBanner(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        // Corners are rounded to 15 dp, converted to pixels for the current display.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(MyApp.getInstance(), 15f)));
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).apply(options).into(iv);
    }

    public static void loadBannerNoRounded(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).placeholder(R.drawable.icon_default_banner_adv).into(iv);
    }


    /**
     * Delivers the image to a custom target instead of a view; an empty URL does nothing and the
     * target is never called.
     */
    public static void load(String url, CustomTarget customTarget) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(customTarget);
    }


    /**
     * loadin shows while loading and failed on error. When both the URL and the configured default
     * are empty, failed is set directly.
     */
    public static void load(ImageView imageView, String url, int loadin, int failed) {
        if (TextUtils.isEmpty(url)) url =UserTool.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(failed);
            return;
        }
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).placeholder(loadin).error(failed).
                into(imageView);
    }

    /**
     * 加载商品类
     **/

    public static void loadGoods(ImageView imageView, String url) {
        load(imageView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }

    /**
     * Decodes as a still bitmap and caches both source and transformed data on disk. It uses the
     * caller's context, so the request follows that context's lifecycle.
     */
    public static void loadGlide(Context context, ImageView imageView, String url, int loadin, int failed) {
        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadin)
                .error(failed)
                .load(getGlideUrl(url)).into(imageView);

    }

    public static void loadGlide(ImageView imageView, String url) {
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(imageView);

    }

    /**
     * Skips the disk cache only; the memory cache still applies.
     */
    public static void loadNoCacheGif(ImageView imageView, String url) {
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadNoCache(ImageView imageView, int code) {
        Glide.with(MyApp.getInstance()).load(code)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Bypasses both memory and disk caches, so every call fetches the image anew.
     */
    public static void loadNoCache(ImageView imageView, String url) {
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadLong(ImageView imageView, String url) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
            return;
        }
        // Full 32-bit colour at the source's own size, without downsampling, so long images keep
        // their detail at the cost of memory.
        Glide.with(MyApp.getInstance()).asBitmap().load(getGlideUrl(url))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView);
    }

}
