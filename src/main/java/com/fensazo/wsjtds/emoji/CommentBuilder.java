/*
 * Turns a text into a SpannableString where each known emoji code is covered by an image span
 * sized to the view's text size. Bracketed text that is not a known code stays as plain text.
 */
package com.fensazo.wsjtds.emoji;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensazo.wsjtds.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情代码(如"[微笑]")换成表情图片，其余文字不变
 */
public class CommentBuilder {

    /**
     * CODES and ICONS are parallel arrays: a code's index picks its icon, so the two must change
     * together.
     */
    private static final String[] CODES = {"[微笑]", "[流泪]", "[爱心]", "[视频聊天]"};
    private static final int[] ICONS = {R.mipmap.emoji_weixiao, R.mipmap.emoji_liulei, R.mipmap.emoji_aixin, R.mipmap.emoji_shipin};
    /**
     * Matches one bracket pair with no brackets inside, so in "[[微笑]" only "[微笑]" matches.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+]");

    public static SpannableString setEmotionContent(TextView textView, String source) {
        SpannableString spannable = new SpannableString(source);
        int size = (int) textView.getTextSize();
        Matcher matcher = CODE.matcher(source);
        while (matcher.find()) {
            int i = Arrays.asList(CODES).indexOf(matcher.group());
            if (i >= 0) {
                Drawable drawable = ContextCompat.getDrawable(textView.getContext(), ICONS[i]);
                // Square bounds equal to the font size, e.g. 42 px text gives a 42 by 42 icon.
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
