/*
 * Shows a policy-agreement screen on first launch, or goes straight to the splash screen once a
 * stored flag says the app has been opened before. On first launch it builds a styled string from
 * two string resources. The embedded phrase is underlined, coloured and wrapped in a link span
 * that reports taps to a listener. The text view gets a movement method so those taps reach the
 * span, and the start button gets its own listener. Concrete screens extend this class; the skip
 * branch casts the instance to PolicyActivity.
 */
package magic.mobile.tech.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaychang.st.ContextProvider;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.PolicyActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.SplashActivity;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PolicyText;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.SpanRange;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.LinkSpan;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PolicyLinkListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.StartClickListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.HighlightMovementMethod;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DeviceUtils;

public abstract class MagicPolicyActivity extends AppCompatActivity {

    /**
     * Rejects a null activity by throwing a NullPointerException before handing it to DeviceUtils
     * for setup.
     */
    public static void prepareActivity(MagicPolicyActivity magicPolicyActivity) {
        if (magicPolicyActivity == null) {
            throw null;
        }
        DeviceUtils.initialize(magicPolicyActivity);
    }

    //入口
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //声明界面
        setContentView(R.layout.activity_magic_policy);
        //设置独立透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The default of true means a missing preference counts as a first open.
        if (PrefsUtil.getBoolean(MagicPolicyActivity.this, "FIRST_TIME_OPEN", true)) {
            //文字点击
            TextView textView = findViewById(R.id.policy_agree);
            /**
             * 1.全文本
             * 2.需要点击位置
             * 3.全文本组装
             */
            String text = getString(R.string.magic_policy_click);
            // The clickable phrase is formatted into the agreement sentence, so its position must
            // be found again afterwards.
            String string = getString(R.string.magic_policy_agree, new Object[]{text});

            PolicyText policyText = new PolicyText(ContextProvider.a, string);
            // Ranges are cleared so that only the range computed below is styled.
            policyText.ranges.clear();

            //文字范围
            int start = policyText.toString().indexOf(text);
            // The end index is exclusive: for "Read Policy" with phrase "Policy", start 5 + length
            // 6 gives end 11. indexOf matches the first occurrence of the phrase.
            int end = text.length() + start;
            SpanRange currentRange = new SpanRange(start, end);
            policyText.ranges.add(currentRange);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span; the
            // colour and link loops below use the same flag.
            for (SpanRange range : policyText.ranges) {
                policyText.setSpan(new UnderlineSpan(), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //颜色
            policyText.textColor = ContextCompat.getColor(policyText.context, R.color.magic_policy_color);
            for (SpanRange range : policyText.ranges) {
                policyText.setSpan(new ForegroundColorSpan(policyText.textColor), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The link colour matches the text colour and is passed to the movement method below.
            policyText.linkColor = ContextCompat.getColor(policyText.context, R.color.magic_policy_color);
            PolicyLinkListener linkListener = new PolicyLinkListener(MagicPolicyActivity.this);
            for (SpanRange range : policyText.ranges) {
                // Each link span receives the covered substring, the tag that is looked up by the
                // same range object, and the shared listener.
                policyText.setSpan(new LinkSpan(policyText.subSequence(range.start, range.end), policyText.tags.get(range), range, linkListener), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //数据设置
            textView.setHighlightColor(Color.TRANSPARENT);
            // A transparent highlight hides the TextView's default tap highlight, and the movement
            // method lets taps reach the link span.
            textView.setMovementMethod(new HighlightMovementMethod(policyText.linkColor, 0, 0));
            textView.setText(policyText);

            //下一步
            ((TextView) findViewById(R.id.policy_start)).setOnClickListener(new StartClickListener(MagicPolicyActivity.this));
        } else {
            // Opens the splash screen and finishes this screen, so pressing back does not return
            // to the policy.
            Activity activity = (PolicyActivity) this;
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
    }
}
