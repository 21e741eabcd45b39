/*
 * Shows a popup for one withdrawal amount: the rule group title, the first rule's HTML title and
 * content, and a progress bar with a text joining progress and required values. The constructor
 * looks up the views from the layout, and bindAmount then fills them from a
 * WithdrawResponse.Amount. setLayoutBackground swaps the background drawable.
 */
package com.game.crazy.fruits.window;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.crazy.fruits.R;
import com.game.crazy.fruits.bean.net_answer.WithdrawResponse;

import letf.uqv.StringTable.StringDecoder;

import razerdp.basepopup.BasePopupWindow;

public class WithdrawGearWindow extends BasePopupWindow {
    public RelativeLayout layout;

    public WithdrawGearWindow(Context context) {
        super(context);
        setContentView(R.layout.window_withdraw_gear);
        // Transparent background behind the popup.
        setBackgroundColor(0);

        layout = findViewById(R.id.bg);
        title = findViewById(R.id.tv_gear_title);
        ruleTitle = findViewById(R.id.tv_rule_title);
        ruleContent = findViewById(R.id.tv_rule_content);
        progressBar = findViewById(R.id.pb);
        progressText = findViewById(R.id.tv_progress);
    }

    /**
     * Does nothing if the bg view was not found.
     */
    public void setLayoutBackground(int res) {
        if (layout != null) {
            layout.setBackgroundResource(res);
        }
    }

    public TextView title;
    public TextView ruleTitle;
    public TextView ruleContent;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Reads only rule 0 of the group; a missing group, an empty rule list or a null field throws,
     * the catch swallows it, and any views set before the failure keep their new text.
     */
    public void bindAmount(WithdrawResponse.Amount item) {
        try {
            title.setText(item.getRuleGroup().getGroup_title());
            Spanned ruleTitleText = Html.fromHtml(item.getRuleGroup().getRules().get(0).getRule_title());
            ruleTitle.setText(ruleTitleText);
            Spanned ruleContentText = Html.fromHtml(item.getRuleGroup().getRules().get(0).getRule_content());
            ruleContent.setText(ruleContentText);

            //进度条数值
            int maxProgress = item.getRuleGroup().getRules().get(0).getRule_require();
            // setMax comes first because setProgress clamps its value to the current maximum.
            progressBar.setMax(maxProgress);

            int progress = item.getRuleGroup().getRules().get(0).getRule_progress();
            // The text shows the real progress, set before the 5% floor below raises the bar
            // value.
            this.progressText.setText(progress + StringDecoder.decode("", "") + maxProgress);
            //进度大于0时，最低显示为5%
            if (progress > 0 && progress < (maxProgress * 0.05)) {
                progress = (int) (maxProgress * 0.05);
            }
            progressBar.setProgress(progress);

        } catch (Throwable e) {
        }
    }
}
