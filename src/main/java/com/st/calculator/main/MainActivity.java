/*
 * Runs the app's main screen: a header view inflated into main_root sits above a ViewPager whose
 * four page fragments are built once in onCreate and kept in the pages array. The pager reads its
 * pages from that array. Its page-change listener calls onDismiss on the page being left and
 * onShow on the page entered, and keeps the new index in current. onBackPressed uses that same
 * index to let the shown page handle back first. An intent carrying EXTRA_SCIENCE, at launch or
 * through onNewIntent, adds the scientific calculator fragment on top of the whole screen.
 */
package com.st.calculator.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.st.calculator.ad.AdManager;
import com.st.calculator.bmi.BmiActivity;
import com.st.calculator.convert.ui.ConverterFragment;
import com.st.calculator.main.base.BaseFragment;
import com.st.calculator.main.base.ScienceFragment;
import com.st.calculator.main.equation.EquationFragment;
import com.st.calculator.scan.ScanFragment2;
import com.st.calculator.view.MainTopView;

import math.calculator.all.in.one.R;

/**
 * The launcher: MainTopView's tabs over a ViewPager of the scan, calculator, equation and converter
 * pages. Tab 0 opens the menu.
 */
public class MainActivity extends FragmentActivity implements MainTopView.OnTabSelectedListener {

    /**
     * Boolean extra read by showSciencePage; when it is missing or false, the pages stay as they
     * are.
     */
    static final String EXTRA_SCIENCE = "science";

    /**
     * Slot order is the pager position order and also the order of the four header labels set in
     * onCreate.
     */
    private final MainFragment[] pages = new MainFragment[4];
    /**
     * Starts on slot 1, the BaseFragment calculator; after that only the page-change listener
     * changes it.
     */
    private int current = 1;

    public static void startSciencePage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SCIENCE, true);
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity has the activities above it
        // cleared and receives the intent in onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ViewGroup root = findViewById(R.id.main_root);
        // Inflated with its parent so that its layout params exist when it applies the status bar inset.
        MainTopView topView = (MainTopView) getLayoutInflater().inflate(R.layout.main_top, root, false);
        root.addView(topView, 0);
        pages[0] = new ScanFragment2();
        pages[1] = new BaseFragment();
        pages[2] = new EquationFragment();
        pages[3] = new ConverterFragment();
        // Label i shows the title of pages[i], so both arrays must keep the same order and length.
        int[] labels = {R.id.text_photo, R.id.text_calc, R.id.text_equa, R.id.text_converter};
        for (int i = 0; i < labels.length; i++) {
            ((TextView) topView.findViewById(labels[i])).setText(pages[i].getTitleRes());
        }
        ViewPager pager = findViewById(R.id.main_pager);
        // A limit of three keeps all four pages alive, so the farthest pages keep their views and
        // state while the user swipes.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page being left hears onDismiss before current moves, so only the new page
                // is treated as shown.
                pages[current].onDismiss();
                current = position;
                pages[position].onShow();
            }
        });
        // false jumps straight to the calculator page without a scroll animation.
        pager.setCurrentItem(current, false);
        topView.setViewPager(pager);
        topView.setTabListener(this);
        AdManager.showBannerAd((ViewGroup) findViewById(R.id.ad_parent));
        showSciencePage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showSciencePage(intent);
    }

    /** The scientific calculator opens over the pages; back closes it. */
    private void showSciencePage(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_SCIENCE, false)) {
            // Added to android.R.id.content, the fragment covers both the header and the pager;
            // the back stack entry lets back remove it. Each matching intent adds another
            // instance.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ScienceFragment()).addToBackStack(null).commit();
        }
    }

    @Override
    public void onTabSelected(int index) {
        // Only tab 0 reacts here; any other index does nothing in this method.
        if (index == 0) {
            // The menu is anchored to the tab1 view and holds one item, which starts BmiActivity.
            PopupMenu menu = new PopupMenu(this, findViewById(R.id.tab1));
            menu.getMenu().add(R.string.main_menu_bmi);
            menu.setOnMenuItemClickListener(item -> {
                startActivity(new Intent(this, BmiActivity.class));
                return true;
            });
            menu.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The current page sees back first; only when it returns false does the default run, which
        // pops the science fragment if one is stacked.
        if (!pages[current].onBackPressed()) {
            super.onBackPressed();
        }
    }
}
