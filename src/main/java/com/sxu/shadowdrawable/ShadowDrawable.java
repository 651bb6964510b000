/*
 * Draws a filled rounded rectangle or circle with a blurred drop shadow behind it, for use as a
 * view background. The Builder collects fill color, corner radius and shadow settings and hands
 * them to the private constructor, which prepares a transparent paint that carries the shadow
 * layer. setBounds shrinks and shifts the drawing rect by the shadow size and offset, and draw
 * paints a shadow pass and then a fill pass into that rect, so bounds must be set before draw
 * runs.
 */
package com.sxu.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {

    /**
     * Carries the shadow layer with a transparent color, so its pass shows the blurred shadow
     * rather than a second fill.
     */
    private Paint shadowPaint;
    /**
     * One entry gives a solid fill; two or more become a horizontal gradient across rect. Builder
     * passes its own array, so later setColor calls on that Builder also change this drawable.
     */
    private int[] colors;
    private int shape;
    private int shadowRadius;
    private int offsetX;
    private int offsetY;
    private int radius;
    /**
     * Inset drawing area computed in setBounds; it is null until bounds are set.
     */
    private RectF rect;

    /**
     * Builds a drawable from the given values, with shape left at the Builder default, and
     * installs it as the view's background.
     */
    public static void setShadowBackground(View view,
                                           int color,
                                           int radius,
                                           int shadowColor,
                                           int shadowRadius,
                                           int offsetX,
                                           int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        // Forces software rendering for the view so the paint's shadow layer is drawn;
        // hardware-accelerated canvases before API 28 ignore setShadowLayer for shapes.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A fresh fill paint is built on every draw from colors; when colors is null it keeps
        // Paint's default color.
        Paint paint = new Paint();
        if (colors != null) {
            if (colors.length == 1) {
                paint.setColor(colors[0]);
            } else {
                // The gradient runs from rect.left to rect.right at a fixed y, with colors spaced
                // evenly because positions is null; CLAMP repeats the end colors past the edges.
                LinearGradient shader = new LinearGradient(
                        rect.left, rect.height() / 2,
                        rect.right, rect.height() / 2,
                        colors, null, Shader.TileMode.CLAMP);
                paint.setShader(shader);
            }
        }
        paint.setAntiAlias(true);
        // shape 1 draws a rounded rectangle, any other value a circle
        if (shape == 1) {
            // Shadow pass first, then the fill on top with the same rect and corner radius.
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            // The circle is centered in rect with a radius of half its shorter side; for example,
            // a 64×40 rect gives radius 20.
            canvas.drawCircle(rect.centerX(), rect.centerY(),
                    Math.min(rect.width(), rect.height()) / 2,
                    shadowPaint);

            canvas.drawCircle(rect.centerX(), rect.centerY(),
                    Math.min(rect.width(), rect.height()) / 2,
                    paint);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow and the rounded corners leave transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches only the shadow paint; the fill paint is rebuilt in draw without it.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by shadowRadius on every side so the blur fits, then shifts against the offset so
        // the offset shadow stays inside the bounds. Example: bounds 0,0,100,100 with shadowRadius
        // 18, offsetX 4 and offsetY 6 give rect 14,12,78,76, whose shadow lands at 18,18,82,82.
        rect = new RectF(left + shadowRadius - offsetX,
                top + shadowRadius - offsetY,
                right - shadowRadius - offsetX,
                bottom - shadowRadius - offsetY);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Like alpha, the color filter reaches only the shadow paint.
        shadowPaint.setColorFilter(colorFilter);
    }

    private ShadowDrawable(int shape,
                           int[] colors,
                           int radius,
                           int shadowColor,
                           int shadowRadius,
                           int offsetX,
                           int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        // Blur radius and offsets come straight from the Builder, so the same numbers drive both
        // this shadow and the inset in setBounds.
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    /**
     * Defaults are a single transparent fill, a rounded rectangle with corner radius 12, a default
     * shadow color, shadow radius 18 and no offset. There is no shape setter, so built drawables
     * always use shape 1.
     */
    public static class Builder {
        private int[] colors = new int[]{Color.TRANSPARENT};
        private int shape = 1;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;
        private int offsetX = 0;
        private int offsetY = 0;

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        public Builder setColor(int color) {
            // Writes into the existing one-element array instead of replacing it, so the fill
            // stays a single solid color.
            this.colors[0] = color;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

    }

}
