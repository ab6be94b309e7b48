/*
 * Renders a watermark row centred in this view: white bold text followed by a logo decoded from
 * embedded Base64 image data. buildLayout creates the row only after the view has a positive width
 * and height. It then makes the view visible in every case unless an exception occurs first.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 渲染水印
 */
public class WatermarkView extends BaseLayoutView {

    /**
     * Base64 text that buildLayout decodes into the logo bitmap. An empty value leaves the image
     * view without a bitmap.
     */
    public String logoData = "iVBORw0KGgoAAAANSUhEUgAAACoAAAAwCAYAAABnjuimAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyVpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDYuMC1jMDAyIDc5LjE2NDQ2MCwgMjAyMC8wNS8xMi0xNjowNDoxNyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6QzU1QUUwQTg3N0I3MTFFQjgyRDlBRUJERDY5MTJEQUEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6QzU1QUUwQTc3N0I3MTFFQjgyRDlBRUJERDY5MTJEQUEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIDIxLjIgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpFRTg0QkQ4MDc3QjIxMUVCODJEOUFFQkRENjkxMkRBQSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpFRTg0QkQ4MTc3QjIxMUVCODJEOUFFQkRENjkxMkRBQSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PjrXjncAAATjSURBVHja7Fk7TyNXGPXMwIxfYJvYGGfZxUpYIpASJWEjbROFJlKUJtokbJ8mfyCIIhWiIEpDAQIKREAgZImOf4BQJArKiB+Ql0AUQJwGrz0437n7Xe8dZwfmZScr7ZU+BntmPOee73XuHa3ZbMZehaHHXpHxGuhroP/7gaz3a3yfBpubm9N5wjBjenrawJFN4++1/4pRjYb4c3JyIsBMTEz0ANzx8XEvg9T5GKPJiEl1nVFmFUAAziSLVyqVN6+urr6FHR0djdN3STKLTAUeHHBAoNLlABE/PDycsG371yYP/L+/v/8enUsPDw8nJFgG2T2gDBJsWoVCIV2tVn9oto1Go/Hb3t7e+/l8vo+uA1hzamqqR5lkV5JJsMls9V9cXPzYfMkA2J2dnQ9xDcBSHCNMDAaqdQuoyXGY3dzc/Ijc/ddtYAcGBvols0pF0Lrh+l5+cJZsaHd393MCVb2LWfaCiTLmi9mQGZ/I5XIZOg6Sjayvr39xF9h2Zj2DDQhUY/eh/KT6+vreoOM9srdXVla+9MIswE5OTvZ6DoOgQMEEPyjBLBXI7pM99ANWJtidYIO2UIVVs1QqJbM0UqlUkT4/IBvzA9ZTgoXp9RxfhqwACtgRMLu8vPxVZGEQgtFWCLAQcYCNx+MPLMvyFAZuCeZotyGBxhQGDLW2MtgRgPXDLGKWJ+5kNgKgMUXOOcCibIFZH2GQUZiVZes5sxEBbTUCZsMqFospyaxMMC9gEQZoCm3tNjJGHTGryL8UMysTbMwjsxAycYiYVoJFDDTGQlnnh4jS5RcsVBck4ujoqMUe0iMHqjYEBmsxszmyEsVs2TTN8cXFxaduYK+vr3/G5HiSz8tWJxhVBLJDt9JRttqHZO+SuP6u6TLo/ABP0OwYUDVm2XWi1WYymVwymSxRyXprdnb2U2LuTzf3p9PpAseq1XGgzKyhiGzh/oWFhY9rtdofLiCrFKOfQTvAC4hT4ZUOAXW4nh8mXL+0tPS4Xq//7gYSUhHihhRZnu/pKKP/aq1gc2Nj49FtINFuIRXBOrOfbGmADgCVPdrgh4jyRCuAScSeG0hi+mu0W5aKBV4UyloaaWfSZA0FSHa3EClbW1teQI6h3VISDXLdTXJ30qMu+Fq7RsUDAfI2dwMkmgBrgiF2eUrRqJG2UOFu2ef9MMkgywCJ8sUgLa6/LxRUWD2q9HcHk3fFJNooXfcOt9UiM5lmJnscyikq4dyu8r24m2OyTOoK7s5y57JcVX5IoPrLYtKLu5nJIUxMgkSGuy6fw6xClTop1vdeSpAECZ0KkKxbWzHpmqwhGG3t5mEZUalUPvCYOAApEkcy2ZJyHVguq3GZhn70kziqu5lJvVMbEOreU//5+fn3t4FE4rRld0puQ3rd9Q60NU7x6fgNwzCy7dfYtv332traNzMzM7+QUqqRu2vk7mcUk8/odJ3shoDetP1W9IyqfXx7e/uRuu0IJgnkExbIjo7DrVXEpC9tGwYoa0yxm7e6uvr47OzsJ9j8/PwnEMf0/TCvQh2JE2SLXAvy0lbTNF1ZZsgVp9qb8aM3cDHlTZ1A1xOJhF0ulxsHBwe25KgrLxuUJUaSlwxwbZ539fK85unn88F2mZXRE/Alk2TkhqRY4/LyMnZ6eorPDYUtyarNJtZsdG+g9+7/CDAAmSvPe/jpIWQAAAAASUVORK5CYII=";

    public WatermarkView(Context context) {
        super(context, null, 0);
    }

    //渲染水印
    @Override
    public void buildLayout() {
        try {
            // Width and height are zero before layout, so calling buildLayout too early adds
            // nothing but still makes the view visible.
            int w = getWidth();
            int h = getHeight();
            if (w > 0 && h > 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                // Wrap-content size plus CENTER_IN_PARENT places the row in the middle of this
                // view. The rule is added after setLayoutParams but on the same params object, so
                // it still applies.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Vertical centring lines up the text and the logo, whose heights can differ.
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = new TextView(getContext());
                // The size is in scaled pixels, so it follows the user's font-size setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setText(StringConstants.WATERMARK_TEXT);
                linearLayout.addView(textView);

                ImageView imageView = new ImageView(getContext());
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(logoData)) {
                    // Invalid Base64 throws here. The catch then skips both addView and
                    // setVisibility, leaving the view as it was.
                    byte[] bytes = Base64.decode(logoData, Base64.DEFAULT);
                    if (bytes != null && bytes.length > 0) {
                        // BitmapFactory returns null for bytes it cannot decode, and
                        // setImageBitmap(null) then leaves the image empty rather than failing.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageParams.gravity = Gravity.CENTER_VERTICAL;
                // Layout margins are in raw pixels, so this 8 is not scaled by screen density.
                imageParams.leftMargin = 8;
                linearLayout.addView(imageView, imageParams);

                // Each call that passes the size check adds one more row; earlier rows are not
                // removed.
                addView(linearLayout);
            }
            // Runs whether or not a row was added, so a zero-sized view still ends up visible.
            setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }
}
