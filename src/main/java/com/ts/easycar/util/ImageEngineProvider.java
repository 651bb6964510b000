/*
 * Gives PictureSelector one shared ImageEngine that loads every picture through Glide. getEngine()
 * creates it lazily under the class lock and returns that same instance afterwards. Plain, folder
 * and grid loads go straight into an ImageView; folder and grid loads are first scaled and cropped
 * to a fixed square. The two loads that also take a SubsamplingScaleImageView decode to a Bitmap
 * and pass it to showBitmap, which decides which of the two views is visible. The variant with a
 * callback also reports the start and end of loading.
 */
package com.ts.easycar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的Glide图片加载引擎
 */
public class ImageEngineProvider {

    /**
     * Only read and written inside the synchronized getEngine().
     */
    private static ImageEngine engine;

    public static synchronized ImageEngine getEngine() {
        if (engine == null) {
            engine = new GlideEngine();
        }
        return engine;
    }

    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // asBitmap yields a decoded Bitmap whose size showBitmap can measure. Overriding
            // setResource means nothing reaches either view until showBitmap decides.
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // The callback is optional. The indicator is shown when the request starts and
                    // hidden on both failure and success, so each show has a matching hide.
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // The indicator is hidden first, so it goes away even when resource is null
                    // and showBitmap returns early.
                    showBitmap(resource, imageView, longImageView);
                }
            });
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView) {
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    showBitmap(resource, imageView, longImageView);
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Folder covers are decoded at 180 by 180 pixels and cropped to fill, so the thumbnail
            // is square whatever the source shape.
            Glide.with(context).asBitmap().load(url).override(180, 180).transform(new CenterCrop()).into(imageView);
        }

        @Override
        public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).asGif().load(url).into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        /**
         * 长图用SubsamplingScaleImageView显示，其余用ImageView
         */
        private static void showBitmap(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
            if (resource == null) {
                return;
            }
            // Only a caller that passed a long-image view can take the long-image path;
            // MediaUtils.isLongImg decides from the bitmap's width and height.
            boolean longImage = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            if (longImageView != null) {
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
            }
            // Exactly one view ends up visible. With no long-image view, the plain ImageView
            // always shows the bitmap.
            imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
            if (longImage) {
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                // Pinch and double-tap zoom are enabled first. The state points the view at (0,
                // 0), so a long image opens at its top.
                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
            } else {
                imageView.setImageBitmap(resource);
            }
        }
    }

}
