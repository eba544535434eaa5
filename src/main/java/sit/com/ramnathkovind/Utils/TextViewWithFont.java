/*
 * A TextView whose two-argument setTypeface swaps in one of four Andada font files from the app's
 * assets, picked by the style value alone.
 */
package sit.com.ramnathkovind.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithFont extends TextView {

    public TextViewWithFont(Context context) {
        super(context);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (style == Typeface.BOLD) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    String.format("fonts/%s", "Andada-Bold.otf")));
        }
        if (style == Typeface.ITALIC) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    String.format("fonts/%s", "Andada-Italic.otf")));
        }
        if (style == Typeface.NORMAL) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    String.format("fonts/%s", "Andada-Regular.otf")));
        }
        if (style == Typeface.BOLD_ITALIC) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    String.format("fonts/%s", "Andada-BoldItalic.otf")));
        }
    }


}
