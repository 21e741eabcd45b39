package app.core.ui;

import org.cocos2dx.lib.Cocos2dxActivity;

/** Base of the game's host activity: a Cocos2dxActivity. */
public abstract class BaseActivity extends Cocos2dxActivity {
}
