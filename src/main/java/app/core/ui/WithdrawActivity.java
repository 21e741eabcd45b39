/*
 * Shows a withdrawal screen. onCreate binds the views, picks the level artwork from a stored
 * preference, starts a server request for amount data and also replays a stored encrypted response
 * if one exists. Both data paths post message 256 to the main-thread handler, which fills the
 * three-column amount grid, selects its first item and redraws the balance. Tapping an amount
 * selects it and opens a gear popup anchored to it. The withdraw button only shows that amount's
 * toast and logs an event.
 */
package app.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.game.crazy.fruits.R;
import com.game.crazy.fruits.bean.net_answer.ParamResponse;
import com.game.crazy.fruits.bean.net_answer.WithdrawResponse;
import com.game.crazy.fruits.bean.net_ask.BaseRequest;
import com.game.crazy.fruits.bean.net_ask.ParamRequest;
import com.game.crazy.fruits.window.LoadingWindow;
import com.game.crazy.fruits.window.WithdrawGearWindow;

import letf.uqv.KeyNames.PrefKeys;
import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.StringTable.StringDecoder;
import app.core.adapter.AmountAdapter;
import letf.uqv.net.ActivityTracker;
import letf.uqv.util.JsonParser;
import letf.uqv.util.Logger2;
import app.core.common.LoginState;
import letf.uqv.util.PrefsStore;
import letf.uqv.net.Analytics;
import letf.uqv.net.DeviceInfo;
import letf.uqv.net.RequestHelper;
import letf.uqv.net.RewardSdk;
import letf.uqv.util.AesGcmCipher;
import letf.uqv.util.ClickThrottle;
import letf.uqv.util.ViewClickBinder;

public class WithdrawActivity extends BaseActivity2 implements View.OnClickListener {

    public RelativeLayout headerLayout;
    public RelativeLayout tabLeft, tabRight;
    public ImageView levelIcon, levelBadge;
    public TextView balanceText;
    public RecyclerView amountList;
    public TextView bonusText;
    public LinearLayout bonusLayout;
    public EditText accountInput;
    public AmountAdapter amountAdapter;
    public WithdrawGearWindow gearWindow;
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any exception while applying a response is caught and dropped, so bad data leaves
            // the grid as it was.
            super.handleMessage(msg);
            // 256: 数据加载完成；257: 重新刷新余额
            if (msg.what == 256) {
                try {
                    WithdrawResponse data = (WithdrawResponse) msg.obj;
                    // A null or empty amount list leaves the grid untouched, but the balance below
                    // is still refreshed.
                    if (data.getAmounts() != null && data.getAmounts().size() != 0) {
                        amountList.setVisibility(View.VISIBLE);
                        amountAdapter.setData(data.getAmounts());
                        amountAdapter.notifyDataSetChanged();
                        // Selecting index 0 gives getSelectedAmount a value before the user taps
                        // anything.
                        amountAdapter.setSelected(0);
                    }
                    refreshBalance();
                } catch (Throwable e) {
                }
            } else if (msg.what == 257) {
                refreshBalance();
            }
        }
    };

    /**
     * Passes no extras, because the screen fetches all of its data itself in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
        initViews();
        // The stored level is compared without regard to case against three decoded values. Any
        // other value, including the empty default, falls through to the intermediate2 artwork.
        String level = PrefsStore.getString(StringDecoder.decode("", ""), "");
        if (level.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            levelIcon.setImageResource(R.drawable.icon_intermediate);
            levelBadge.setImageResource(R.drawable.badge_intermediate);
        } else if (level.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            levelIcon.setImageResource(R.drawable.icon_primary);
            levelBadge.setImageResource(R.drawable.badge_primary);
        } else if (level.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            levelIcon.setImageResource(R.drawable.icon_intermediate1);
            levelBadge.setImageResource(R.drawable.badge_intermediate1);
        } else {
            levelIcon.setImageResource(R.drawable.icon_intermediate2);
            levelBadge.setImageResource(R.drawable.badge_intermediate2);
        }

        // The request starts before amountAdapter is created. Its result arrives through
        // messageHandler, which runs after onCreate returns, so the adapter exists by then.
        loadData();

        // 是否显示bonus条目
        if (StringDecoder.decode("", "").equalsIgnoreCase(StringDecoder.decode("", ""))) {
            bonusLayout.setVisibility(View.VISIBLE);
        }

        amountAdapter = new AmountAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        amountList.setLayoutManager(gridLayoutManager);
        amountList.setAdapter(amountAdapter);

        // Must follow the adapter's creation, because setupTabs attaches the item-click listener
        // to it.
        setupTabs();

        // A stored payload is decrypted and parsed the same way as loadData's response, then
        // posted as message 256 so cached amounts can show before the request returns.
        String history = PrefsStore.getString(StringDecoder.decode("", ""), "");
        if (!TextUtils.isEmpty(history)) {
            String realData = AesGcmCipher.decrypt(history);
            WithdrawResponse response = JsonParser.fromJson(realData, WithdrawResponse.class);
            messageHandler.sendMessage(Message.obtain(messageHandler, 256, response));
        }
    }

    public final void initViews() {
        headerLayout = findViewById(R.id.headerLayout);
        // 根据状态栏高度，同步设置布局显示
        headerLayout.getLayoutParams().height = ActivityTracker.getStatusBarHeight();
        tabLeft = findViewById(R.id.tabLeft);
        tabRight = findViewById(R.id.tabRight);
        levelIcon = findViewById(R.id.levelIcon);
        levelBadge = findViewById(R.id.levelBadge);
        balanceText = findViewById(R.id.balanceText);
        amountList = findViewById(R.id.amountList);
        bonusText = findViewById(R.id.bonusText);

        bonusLayout = findViewById(R.id.bonusLayout);
        accountInput = findViewById(R.id.accountInput);

        // Routes clicks on back, both tabs, the withdraw button and the save button to onClick.
        ViewClickBinder.bindClickListener(this, R.id.back, R.id.tabLeft, R.id.tabRight, R.id.wdbtn, R.id.save);
    }

    public void refreshBalance() {
        Logger2.log(DeviceInfo.getDeviceLabel() + DeviceInfo.getSessionId());
        // If the views are not bound yet, the method retries through message 257 every 300 ms
        // until balanceText exists.
        if (balanceText == null) {
            messageHandler.sendEmptyMessageDelayed(257, 300);
            return;
        }
        String balance = DeviceInfo.getDeviceLabel() + RewardSdk.formatBalance();
        // The font shrinks one sp per character over the limit. For example, a 14-character string
        // gets 34 - 14 = 20 sp, a 30-character string is clamped at 8 sp, and 10 characters or
        // fewer get 26 sp.
        if (!TextUtils.isEmpty(balance) && balance.length() > 10) {
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(34 - balance.length(), 8));
        } else {
            balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        }
        balanceText.setText(balance);
        // A zero limit hides the bonus text. Otherwise sizing follows the same idea: 9 characters
        // give 16 - 9 = 7 sp, 12 characters are clamped at 5 sp, and 6 or fewer get 12 sp.
        if (DeviceInfo.getSessionLimit() != 0) {
            String bonus = DeviceInfo.getBrandLabel() + DeviceInfo.getSessionLimit();
            if (!TextUtils.isEmpty(bonus) && bonus.length() > 6) {
                bonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(16 - bonus.length(), 5));
            } else {
                bonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            bonusText.setVisibility(View.VISIBLE);
            bonusText.setText(bonus);
        } else {
            bonusText.setVisibility(View.GONE);
        }
    }

    public final void setupTabs() {
        // The left tab starts selected. The tabs only swap backgrounds and never change the grid's
        // contents.
        tabLeft.setBackgroundResource(R.drawable.tab_selected);
        tabRight.setBackgroundResource(R.drawable.tab_unselected);

        amountAdapter.setOnItemClickListener((view, position) -> showGearWindow(view, position));
    }

    private void showGearWindow(View anchorView, int position) {
        try {
            // Selection is set first so that getSelectedAmount below returns the tapped item.
            amountAdapter.setSelected(position);
            if (gearWindow == null) {
                // One popup is created lazily and reused, so its background persists between taps.
                gearWindow = new WithdrawGearWindow(this);
            }
            // With three columns, positions 0/3, 1/4 and 2/5 are the left, middle and right cells,
            // and the popup's pointer background matches the column. Positions from 6 up keep
            // whichever background was set last.
            switch (position) {
                case 0:
                case 3:
                    gearWindow.setLayoutBackground(R.drawable.gear_bg_left);
                    break;
                case 1:
                case 4:
                    gearWindow.setLayoutBackground(R.drawable.gear_bg_middle);
                    break;
                case 2:
                case 5:
                    gearWindow.setLayoutBackground(R.drawable.gear_bg_right);
                    break;
            }
            gearWindow.bindAmount(amountAdapter.getSelectedAmount());
            gearWindow.showPopupWindow(anchorView);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs BaseActivity2's tracking and focus reset first. Refreshing
        // afterwards shows the current balance whenever the screen returns to the front.
        super.onResume();
        refreshBalance();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too rapid are ignored entirely.
        if (ClickThrottle.isRapidTap()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.save) {
            // The input is trimmed, so an account made only of spaces arrives empty and is not
            // saved.
            saveAccount(accountInput.getText().toString().trim());
        } else if (id == R.id.tabLeft) {
            tabLeft.setBackgroundResource(R.drawable.tab_selected);
            tabRight.setBackgroundResource(R.drawable.tab_unselected);
        } else if (id == R.id.tabRight) {
            tabLeft.setBackgroundResource(R.drawable.tab_unselected);
            tabRight.setBackgroundResource(R.drawable.tab_selected);
        } else if (id == R.id.wdbtn) {
            try {
                // If reading the selected amount or its rule group throws, the exception is
                // dropped and the tap has no effect.
                WithdrawResponse.Amount selectedAmount = amountAdapter.getSelectedAmount();
                ToastUtils.showShort(selectedAmount.getRuleGroup().getBtn_toast());
                // The event label joins decoded text, the amount and the same toast text shown to
                // the user.
                Analytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + selectedAmount.getAmount() + StringDecoder.decode("", "") + selectedAmount.getRuleGroup().getBtn_toast());
            } catch (Throwable e) {

            }
        }
    }

    public final void saveAccount(String accountId) {
        // Saving also requires the two decoded values to match ignoring case. When they do, the
        // signed-up flag, the account and the logged-in state are all set together.
        if (!TextUtils.isEmpty(accountId)) {
            if (StringDecoder.decode("", "").equalsIgnoreCase(StringDecoder.decode("", ""))) {
                // 保存注册状态
                PrefsStore.setSignedUp(true);
                // 保存帐号
                PrefsStore.putString(PrefKeys.ACCOUNT_KEY, accountId, true);
                // 登录状态
                LoginState.setLoggedIn(true);
            }
        }
    }

    public final void loadData() {
        BaseRequest request = new ParamRequest();
        request.setM(StringDecoder.decode("", ""));
        // The loading window is dismissed in both onNext and onError, so a failed request does not
        // leave it on screen.
        LoadingWindow.showLoading();
        RequestHelper.request(request, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse data) {
                LoadingWindow.dismissLoading();
                String json = AesGcmCipher.decrypt(data.getData());
                WithdrawResponse response = JsonParser.fromJson(json, WithdrawResponse.class);
                // The balance and level go to DeviceInfo before message 256 is posted for the
                // handler to process.
                DeviceInfo.saveBalance(String.valueOf(response.getAccountDollar()));
                DeviceInfo.setLaunchCount(response.getLevel());
                messageHandler.sendMessage(Message.obtain(messageHandler, 256, response));
                // The raw payload is stored still encrypted, and it is decrypted again whenever it
                // is read.
                PrefsStore.putString(StringDecoder.decode("", ""), data.getData());
                Logger2.log(json);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingWindow.dismissLoading();
            }
        }, true);
    }
}
