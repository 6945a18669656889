// Small working replacement for an outside library, written from this app's callers: a TextView
// that types its text out.
package believe.cht.fadeintextview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * setText shows the text one letter every letterDuration ms.
 */
public class TextView extends android.widget.TextView {

    private final Handler handler = new Handler();
    private long letterDuration = 50;
    private CharSequence fullText = "";
    private int shown;

    private final Runnable revealNext = new Runnable() {
        @Override
        public void run() {
            shown++;
            TextView.super.setText(fullText.subSequence(0, shown), BufferType.NORMAL);
            if (shown < fullText.length()) {
                handler.postDelayed(this, letterDuration);
            }
        }
    };

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetterDuration(long letterDuration) {
        this.letterDuration = letterDuration;
    }

    public boolean isAnimating() {
        return shown < fullText.length();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The super constructor calls this before the fields above are set; show such text at once.
        if (handler == null) {
            super.setText(text, type);
            return;
        }
        handler.removeCallbacks(revealNext);
        fullText = text;
        shown = 0;
        super.setText("", type);
        if (text.length() > 0) {
            handler.postDelayed(revealNext, letterDuration);
        }
    }
}
