/*
 * Covers the OCR result screen. open resets PhotoController, gives it a bitmap and an
 * OcrRecogBean, and builds OcrResultActivity from the intent the controller started. The main test
 * drives each action against Robolectric shadows: speech, clipboard, share, the language dialog,
 * translation and web search. It checks that each action uses whatever text is currently in the
 * edit field. A second test checks LanguageManager's resource-loaded list and its case-insensitive
 * search directly.
 */
package com.st.calculator.main.photo.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.st.calculator.main.photo.PhotoController;

import java.util.Collections;
import java.util.Locale;

import math.calculator.all.in.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The OCR result with speech, copy, share, languages, translation and web search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class OcrResultTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call resets the singleton controller and makes a new host, so no earlier bean or bitmap
     * is reused.
     */
    private OcrResultActivity open(String text) throws Exception {
        PhotoController.getInstance().reset();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        PhotoController c = PhotoController.attach(host);
        c.processBitmapAsync(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), 10);
        // Waits up to about 2 seconds for the async bitmap. onOcrReady then starts the result
        // activity, whose intent is taken from the host.
        for (int i = 0; i < 100 && c.getBitmap() == null; i++) Thread.sleep(20);
        c.onOcrReady(new OcrRecogBean(Collections.singletonList(text), text));
        OcrResultActivity a = Robolectric.buildActivity(OcrResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        idle();
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void resultActionsWork() throws Exception {
        // Registers English as available in the shadow TextToSpeech before the activity creates
        // its engine.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        OcrResultActivity a = open("Hello world");
        assertEquals("Hello world", text(a.findViewById(R.id.et_ocr_result)));

        a.findViewById(R.id.iv_tts).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Hello world", shadowOf(tts).getLastSpokenText());

        a.findViewById(R.id.iv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello world", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        // The share may arrive wrapped in a chooser; in that case the real send intent sits in
        // EXTRA_INTENT, and otherwise the intent itself is the send.
        Intent send = share.hasExtra(Intent.EXTRA_INTENT) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals("Hello world", send.getStringExtra(Intent.EXTRA_TEXT));

        // The language sheet: 104 languages, "span" leaves Spanish, picking it shows it.
        a.findViewById(R.id.tv_lan_choose).performClick();
        idle();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_lan);
        // The unfiltered list holds 104 languages. Typing span needs an idle before the filter
        // applies and the list lays out its single row.
        assertEquals(104, list.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.et_search_lan)).setText("span");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Spanish", text(list.getChildAt(0).findViewById(R.id.tv_lan)));
        // Clicking the row both shows the language in the chooser text and dismisses the dialog.
        list.getChildAt(0).performClick();
        assertEquals("Spanish", text(a.findViewById(R.id.tv_lan_choose)));
        assertTrue(!dialog.isShowing());

        // Translation goes through the translator (the stand-in keeps the text).
        a.findViewById(R.id.iv_translate).performClick();
        // The title becomes the translated-title string with the chosen language name formatted
        // in, and the field text is left as it was.
        assertEquals(a.getString(R.string.ocr_title_translated, "Spanish"), text(a.findViewById(R.id.tv_ocr_title)));
        assertEquals("Hello world", text(a.findViewById(R.id.et_ocr_result)));

        // An edit is what the actions use.
        ((EditText) a.findViewById(R.id.et_ocr_result)).setText("Hola mundo");
        // Copy now yields the edited text, so the actions read the field each time rather than the
        // recognized text.
        a.findViewById(R.id.iv_copy).performClick();
        assertEquals("Hola mundo", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(OcrWebviewActivity.class.getName(), search.getComponent().getClassName());
        // Search opens OcrWebviewActivity and carries the edited text under
        // WebViewPresenter.EXTRA_TEXT.
        assertEquals("Hola mundo", search.getStringExtra(WebViewPresenter.EXTRA_TEXT));
    }

    @Test
    public void languagesComeFromResourcesAndSearchIgnoresCase() {
        LanguageManager m = LanguageManager.getInstance();
        m.init(Robolectric.setupActivity(FragmentActivity.class));
        // An empty query returns all 104 languages, and matching ignores case, so SPAN finds es
        // first; getByCode then resolves es to its name.
        assertEquals(104, m.languages.size());
        assertEquals(104, m.search("").size());
        assertEquals("es", m.search("SPAN").get(0).code);
        assertEquals("Spanish", m.getByCode("es").name);
    }
}
