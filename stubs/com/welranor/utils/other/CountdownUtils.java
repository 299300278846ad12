// Stand-in for the welranor utils CountdownUtils: a resend countdown shown on a button.
package com.welranor.utils.other;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownUtils {
    private final long total, step;
    private final String finishText, format;
    private CountDownTimer timer;
    private TextView view;

    private CountdownUtils(Bulider b) {
        total = b.total;
        step = b.step;
        finishText = b.finishText;
        format = b.format;
    }

    public void start(TextView target) {
        cancel();
        view = target;
        target.setEnabled(false);
        timer = new CountDownTimer(total, step) {
            @Override
            public void onTick(long left) {
                target.setText(String.format(format, (left + step - 1) / step));
            }

            @Override
            public void onFinish() {
                CountdownUtils.this.cancel();
            }
        };
        target.setText(String.format(format, total / step));
        timer.start();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
        if (view != null) {
            view.setEnabled(true);
            view.setText(finishText);
            view = null;
        }
    }

    public static class Bulider {
        private long total = 60000, step = 1000;
        private String finishText = "", format = "%d";

        public Bulider setTotalTime(long total) {
            this.total = total;
            return this;
        }

        public Bulider setInterval(long step) {
            this.step = step;
            return this;
        }

        public Bulider setFinishText(String finishText) {
            this.finishText = finishText;
            return this;
        }

        public Bulider setFormat(String format) {
            this.format = format;
            return this;
        }

        public CountdownUtils build() {
            return new CountdownUtils(this);
        }
    }
}
