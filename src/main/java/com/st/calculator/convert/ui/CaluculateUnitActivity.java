/*
 * Converts a number between two units of one type, using an upper and a lower number field fed by
 * an on-screen keyboard instead of the system one. BaseActivity.onCreate builds convertPresenter
 * and the views, and the type from the starting Intent then goes to the presenter. Keys, focus
 * changes and units picked in SearchUnitActivity are forwarded to the presenter, which calls back
 * through the UnitConvertView methods here to redraw unit names, numbers, the result line and
 * focus. Request codes 101, 102 and 103 tie each search launch to the way its result is applied.
 */
package com.st.calculator.convert.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.snail.utilsdk.LogUtils;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.main.MainActivity;
import com.st.calculator.main.keyboard.KeyboardListener;
import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.view.ConvertkeyboardView;
import com.st.calculator.view.TitleBarView;

import math.calculator.all.in.one.R;

import unnamed.UnitConvertPresenter;
import unnamed.UnitConvertView;
import unnamed.StatsLogger;
import unnamed.AppUtils;

public class CaluculateUnitActivity extends BaseActivity<UnitConvertView, UnitConvertPresenter> implements
		View.OnClickListener, UnitConvertView,
		KeyboardListener, TitleBarView.TitleBarListener {

	/**
	 * This is the same object that BaseActivity stores in presenter, kept under its concrete type
	 * and package-visible so the focus listener classes can call it.
	 */
	UnitConvertPresenter convertPresenter;
	private TitleBarView titleBar;
	private ConvertkeyboardView keyboard;
	private EditText numUp;
	private TextView unitNameUp;
	private EditText numDown;
	private TextView unitNameDown;
	private View lineUp;
	private View lineDown;
	private TextView unitSplUp;
	private FrameLayout chooseUpLayout;
	private FrameLayout chooseDownLayout;
	private TextView equalResult;
	private TextView unitSplDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so convertPresenter and every view from initView already exist when
		// the unit type is loaded.
		loadIntentData();
	}

	@Override
	protected void initWindow() {
		Window window = getWindow();
		// Setting FLAG_ALT_FOCUSABLE_IM in both the value and the mask keeps the window from using
		// the system soft keyboard, so the fields get text only through ConvertkeyboardView.
		window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	protected void initView() {

		titleBar = (TitleBarView) findViewById(R.id.action_title_view);
		keyboard = (ConvertkeyboardView) findViewById(R.id.keyboard);
		unitNameUp = (TextView) findViewById(R.id.tv_unit_name_up);
		chooseUpLayout = (FrameLayout)findViewById(R.id.fl_unit_choose_up);
		numUp = (EditText) findViewById(R.id.et_num_up);
		unitSplUp = (TextView) findViewById(R.id.tv_unit_spl_name_up);
		lineUp = findViewById(R.id.line_up);

		unitNameDown = (TextView) findViewById(R.id.tv_unit_name_down);
		chooseDownLayout = (FrameLayout)findViewById(R.id.fl_unit_choose_down);
		numDown = (EditText) findViewById(R.id.et_num_down);
		unitSplDown = (TextView) findViewById(R.id.tv_unit_spl_name_down);
		lineDown = findViewById(R.id.line_down);

		equalResult = (TextView) findViewById(R.id.tv_equal_result_str);

		titleBar.getLeftButton().setOnClickListener(this);
		titleBar.getRightButton().setOnClickListener(this);
		titleBar.getTitleIcon().setOnClickListener(this);
		keyboard.setKeyboardListener(this);

		chooseUpLayout.setOnClickListener(this);
		chooseDownLayout.setOnClickListener(this);


		// Each field has its own listener that tells the presenter which side gained or lost
		// focus; onKey also reads focus to pick the target field.
		numUp.setOnFocusChangeListener(new UpInputFocusListener(this));
		numDown.setOnFocusChangeListener(new DownInputFocusListener(this));
		// Long-press and text selection are turned off, so only keyboard keys change the text.
		numUp.setLongClickable(false);
		numUp.setTextIsSelectable(false);
		numDown.setLongClickable(false);
		numDown.setTextIsSelectable(false);
	}

	/**
	 * Reads the type under "unit_type_bean", the key that ConverterFragment.openConverter writes;
	 * a missing extra gives null, which is still passed to loadUnitType.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			UnitTypeBean unitType = getIntent().getParcelableExtra("unit_type_bean");
			convertPresenter.loadUnitType(unitType);

		} else {
			Toast.makeText(this, "unit is empty", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Both focus listeners call this on every focus change, and it passes each field to
	 * AppUtils.disableSoftInput.
	 */
	final void disableSoftInput(){
		AppUtils.disableSoftInput(numUp);
		AppUtils.disableSoftInput(numDown);
	}

	/**
	 * Called from BaseActivity.onCreate before initView, so convertPresenter is set before any view
	 * callback can reach it.
	 */
	@Override
	protected UnitConvertPresenter createPresenter() {
		convertPresenter = new UnitConvertPresenter(this, this);
		return convertPresenter;
	}

	@Override
	public void onClick(View v) {
		// btn_r searches all types (101), and the two unit choosers replace the upper (102) or
		// lower (103) unit; onActivityResult switches on these codes.
		switch (v.getId()) {
		case R.id.btn_l: //close btn
			finish();
			break;
		case R.id.btn_r: //search btn
			openSearch(101, true);
			StatsLogger.logSearchAll();
			break;
		case R.id.fl_unit_choose_up:
			openSearch(102, false);
			// Logs the symbol of the unit about to be replaced, read from the view before any
			// result comes back.
			StatsLogger.logUnitChange(unitSplUp.getText().toString());
			break;
		case R.id.fl_unit_choose_down:
			openSearch(103, false);
			StatsLogger.logUnitChange(unitSplDown.getText().toString());
			break;
		case R.id.title_icon: //science btn
			MainActivity.startSciencePage(this);
			finish();
			StatsLogger.logCalcHotkey();
			break;
		}
	}

	/**
	 * Sends the presenter's current unitTypeBean and the all-types flag under the keys that
	 * SearchUnitActivity.loadIntentData reads, and waits for the result under reqCode.
	 */
	private void openSearch(int reqCode, boolean all) {
		Intent i = new Intent(this, SearchUnitActivity.class);
		i.putExtra("search_all", all);
		i.putExtra("unit_type_bean", convertPresenter.unitTypeBean);
		startActivityForResult(i, reqCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A back press or the search screen's close button gives RESULT_CANCELED, so the current
		// units stay unchanged.
		if (resultCode == RESULT_OK && data != null) {
			UnitBean bean = data.getParcelableExtra("select_new_unit_bean");
			LogUtils.log("UnitConvert", "reqCode:" + requestCode + "  select new unit :" + bean);

			if (bean == null) {
				return;
			}

			switch (requestCode) {
			case 101:
				// The picked unit's type id is used directly as an index into
				// StatsLogger.Units.units.
				StatsLogger.logConShow(StatsLogger.Units.units[bean.getUnitType().getTypeId()], "search");
				// The unit is applied and refreshed first, then its own type is loaded, so the
				// title and presenter follow the type of the unit picked in the all-types search.
				convertPresenter.applySearchedUnit(bean, true);
				convertPresenter.refresh();
				convertPresenter.loadUnitType(bean.getUnitType());
				break;
			case 102:
				// true targets the upper unit and false the lower one, the same meaning the
				// boolean has in onInputFocusChanged.
				convertPresenter.changeUnit(bean, true);
				break;
			case 103:
				convertPresenter.changeUnit(bean, false);
				break;
			}

		}
	}

	/**
	 * Left empty because the title bar buttons and icon are wired straight to onClick in initView.
	 */
	@Override
	public void onTitleBarItemClick(TitleBarView.Items items) {
	}

	/**
	 * Keys with a non-empty outText type that text, and the rest are actions. A long press returns
	 * true and skips the stats call, while a short press on copy, share or exchange also logs and
	 * returns false: a short tap on copy runs copy(), then logCopyIcon(), and returns false. The
	 * delete and clear branch always returns false.
	 */
	@Override
	public boolean onKey(View view, IKeyBoard.Event e, IKeyBoard.Key k) {

		if (k.outText == null || "".equals(k.outText)) {
			if (k == IKeyBoard.Key.copy) {
				if (e.isLongClick()) {
					convertPresenter.copy();
					return true;
				} else {
					convertPresenter.copy();
					StatsLogger.logCopyIcon();
				}
			} else if (k == IKeyBoard.Key.share) {
				if (e.isLongClick()) {
					convertPresenter.share();
					return true;
				} else {
					convertPresenter.share();
					StatsLogger.logShareIcon();
				}
			} else if (k == IKeyBoard.Key.back2 || k == IKeyBoard.Key.clr) {
				if (e.isLongClick() || k == IKeyBoard.Key.clr) {
					// A long press, or the C key, clears the input, and a short press deletes one character.
					convertPresenter.clearInput();
				} else {

					// The target is numUp when it has focus and numDown otherwise, including when
					// neither field is focused.
					convertPresenter.deleteChar(numUp.isFocused() ? numUp : numDown);
				}
			} else if (k == IKeyBoard.Key.pos_or_neg) {
				if (e.isLongClick()) {
					// The sign key types "-" like any other character; the boolean tells the
					// presenter whether the upper field is being edited.
					convertPresenter.inputText("-", numUp.isFocused(), numUp.isFocused() ? numUp : numDown);
					return true;
				} else {
					convertPresenter.inputText("-", numUp.isFocused(), numUp.isFocused() ? numUp : numDown);
				}
			} else if (k == IKeyBoard.Key.exchange) {
				if (e.isLongClick()) {
					convertPresenter.exchangeUnits();
					return true;
				} else {
					convertPresenter.exchangeUnits();
					StatsLogger.logExchangeIcon();
				}
			}
		} else {
			// Each text key goes to inputText with the same upper-or-lower choice; only the return
			// value differs between a long and a short press.
			if (e.isLongClick()) {
				convertPresenter.inputText(k.outText, numUp.isFocused(), numUp.isFocused() ? numUp : numDown);
				return true;
			} else {
			convertPresenter.inputText(k.outText, numUp.isFocused(), numUp.isFocused() ? numUp : numDown);
			}
		}
		return false;
	}

	@Override
	public void showUnitType(UnitTypeBean unitTypeBean) {
		// A null type leaves the current title unchanged.
		if (unitTypeBean != null) {
			titleBar.getTitleText().setText(unitTypeBean.getTypeName());
		}
	}

	@Override
	public void showUpUnit(UnitBean unitBean) {
		if (unitBean != null) {
			unitNameUp.setText(unitBean.getLanStr());
			unitSplUp.setText(unitBean.getSplStr());
		}
	}

	/**
	 * Empty text just clears the field. Otherwise the caret goes to curIdx, clamped to the range
	 * from 0 to the text length: for "12.5", a curIdx of 7 becomes 4 and -1 becomes 0. When the
	 * field is unfocused, the underline turns to color b_ and the caret moves to the end, which
	 * overrides curIdx.
	 */
	@Override
	public void updateUpInputNum(String result, boolean focused, int curIdx) {
		LogUtils.log("UnitConvert", "-----updateUpInputNum index:" + curIdx);
		if (result.length() < 1) {
			numUp.setText("");
		} else {
			numUp.setText(result);
			int setIdx = curIdx < 0 ? 0 : curIdx;
			if (setIdx > numUp.getText().toString().length()) {
				setIdx = numUp.getText().toString().length();
			}
			numUp.setSelection(setIdx);
		}
		if (focused) {
			lineUp.setBackgroundColor(getResources().getColor(R.color.b9));
		} else {
			lineUp.setBackgroundColor(getResources().getColor(R.color.b_));
			// result.length() matches the field's text here, because the text was just set to
			// result or to an empty string.
			numUp.setSelection(result.length());
		}
	}

	@Override
	public void showDownUnit(UnitBean unitBean) {
		unitNameDown.setText(unitBean.getLanStr());
		unitSplDown.setText(unitBean.getSplStr());
	}

	/**
	 * Same steps as updateUpInputNum, applied to the lower field and its underline.
	 */
	@Override
	public void updateDownInputNum(String result, boolean focused, int curIdx) {
		if (result.length() < 1) {
			numDown.setText("");
		} else {
			numDown.setText(result);
			int setIdx = curIdx < 0 ? 0 : curIdx;
			if (setIdx > numDown.getText().toString().length()) {
				setIdx = numDown.getText().toString().length();
			}
			numDown.setSelection(setIdx);
		}
		if (focused) {
			lineDown.setBackgroundColor(getResources().getColor(R.color.b9));
		} else {
			lineDown.setBackgroundColor(getResources().getColor(R.color.b_));
			numDown.setSelection(result.length());
		}
	}

	@Override
	public void showEqualResult(String equalResultOut) {
		equalResult.setText(equalResultOut);
	}

	/**
	 * When focus actually moves, the matching focus listener fires and reports back to the
	 * presenter through onInputFocusChanged.
	 */
	@Override
	public void focusInput(boolean focusUp) {
		if (focusUp) {
			numUp.requestFocus();
		} else {
			numDown.requestFocus();
		}
	}

	@Override
	public void shareResult(String result) {
		// A null result only shows a toast; any other string, empty included, goes to
		// AppUtils.shareText.
		if (result == null) {
			Toast.makeText(this, "empty result", Toast.LENGTH_SHORT).show();
			return;
		}
		AppUtils.shareText(this, result);
	}

	@Override
	public void copyResult(String result) {
		// Same null rule as shareResult; the success toast appears after AppUtils.copyText
		// returns.
		if (result == null) {
			Toast.makeText(this, "empty result", Toast.LENGTH_SHORT).show();
			return;
		}
		AppUtils.copyText(this, result);
		Toast.makeText(this, "copy result success", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.a9;
	}

}
