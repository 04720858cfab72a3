/*
 * Builds the language dropdown's items before the parent constructor runs. They are an optional
 * "none" item valued "" followed by the languages the interactor returns, in that order.
 * getLanguage reads an item back by position.
 */
package com.alsavia.ui.common;

import android.content.Context;

import com.alsavia.R;
import com.quanelor.data.LabelValue;
import com.quanelor.interactor.language.GetContactLanguagesInteractor;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages a contact can speak, after a first "none" item when asked for.
 */
public class LanguageExposedDropdownMenuAdapter extends LabelValueExposedDropdownMenuAdapter {

    public LanguageExposedDropdownMenuAdapter(Context context, boolean withNoneItem) {
        super(context, getLanguages(context, withNoneItem));
    }

    /**
     * This method is static because it runs inside the super(...) argument, before the instance
     * exists.
     */
    private static List<LabelValue> getLanguages(Context context, boolean withNoneItem) {
        List<LabelValue> languages = new ArrayList<>();
        if (withNoneItem) {
            languages.add(new LabelValue(context.getString(R.string.contact_edit_none), ""));
        }
        // The interactor is resolved from Koin on each construction, so Koin must already be
        // started when the adapter is built.
        languages.addAll(KoinJavaComponent.get(GetContactLanguagesInteractor.class).execute());
        return languages;
    }

    public LabelValue getLanguage(int position) {
        return getItem(position);
    }
}
