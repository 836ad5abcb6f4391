package com.telnobex.sq.shop.logic;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only onTextChanged acts. It removes newly added text that contains a character matched by the
 * pattern.
 */
public class EmojiFilter implements TextWatcher {
    private Context context;

    public EmojiFilter(Context context) {
        this.context = context;
    }

    private boolean containsEmoji(String source) {
        // The first three ranges match surrogate pairs for supplementary-plane characters. The
        // rest match letterlike symbols through miscellaneous symbols and arrows, an ASCII
        // character followed by a combining symbol mark, and the signs U+00A9 and U+00AE.
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2bff]|[0-\u007F][\u20d0-\u20ff]|[\u00a9\u00ae]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(source);
        return m.find();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only when the text grew. Pure deletions and same-length replacements are never
        // checked.
        if (count - before >= 1) {//有新输入的字符
            String editable = s.toString();
            // The check starts at start + before, e.g. start=2, before=1, count=3 checks chars 3
            // to 5.
            String str = editable.substring(before + start, start + count);
            if (containsEmoji(str)) {
                // The CharSequence passed in must be a SpannableStringBuilder, otherwise this cast
                // throws. One matching character removes the whole checked range.
                SpannableStringBuilder test = (SpannableStringBuilder) s;
                test.delete(before + start, start + count);

                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
