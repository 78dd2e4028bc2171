/*
 * Activity that shows a titled single-field text editor, prefilled from the "obs" extra. It hands
 * the text back to its caller in the "text" extra when either the save menu item or the toolbar
 * back arrow is used.
 */
package ge.contele.contelege.generics;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import ge.contele.contelege.R;
import ge.contele.contelege.common.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_generic_text_input)
public class GenericTextInput extends BaseActivity {

    private String TAG = GenericTextInput.class.getSimpleName();

    /**
     * Also passed as the result code in saveDataInput, so the caller receives 111 as its
     * resultCode.
     */
    public static final int REQUEST_GENERIC_INPUT = 111;

    @Extra("title")
    String title;

    @ViewById(R.id.generic_edit_text)
    EditText genericEditText;

    @Extra("obs")
    String obs;

    /**
     * Runs once the layout's views are bound, so genericEditText is usable here.
     */
    @AfterViews
    public void init() {
        configToolbar();

        // A null obs leaves the edit field empty.
        if (obs != null && obs != "") {
            genericEditText.setText(obs);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_generic_text_input, menu);
        return true;
    }

    @OptionsItem(R.id.action_save_generic_text_input)
    void actionSaveGenericInput() {
        saveDataInput();
    }

    private void configToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // Navigating back also returns the entered text
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDataInput();
            }
        });

        // title comes from the "title" extra and stays null if that extra was not supplied.
        getSupportActionBar().setTitle(title);
    }

    /**
     * Both exit paths end here. The text is returned even when it is unchanged or empty, and
     * finish then closes the screen.
     */
    private void saveDataInput() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("text", genericEditText.getText().toString());
        setResult(REQUEST_GENERIC_INPUT, resultIntent);
        finish();
    }
}
