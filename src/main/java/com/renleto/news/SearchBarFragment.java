/*
 * Provides the search bar: it inflates the bar, shows its container when the "show_search"
 * preference is true, and hands the typed text to MainActivity.doSearch. The submit button first
 * checks the subscription status from DataStore. For anyone who is not Premium it shows a dialog
 * that can open a PurchaseDialog instead of searching. The keyboard's search action calls doSearch
 * directly.
 */
package com.renleto.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renleto.iap.SubscriptionStatus;

public class SearchBarFragment extends Fragment
{

    @Override
    public void onDestroyView()
    {
        // Releases the view's drawables while the view still exists, before the base class tears
        // it down.
        DataStore.unbindDrawables(this.getView());
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.search_bar_layout, container, false);

        boolean showbar = MainActivity.getInstance().getSharedPreferences().getBoolean("show_search", false);
        // When the preference is false or absent, the container keeps whatever visibility the
        // layout gives it.
        if(showbar) view.findViewById(R.id.search_bar_container).setVisibility(View.VISIBLE);

        final EditText txt = (EditText) view.findViewById(R.id.search_text_input);
        Button searchSubmitBtn = (Button) view.findViewById(R.id.searchSubmitButton);
        searchSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a Premium status runs the search; any other status gets the dialog below.
                if (DataStore.getSubscriptionStatus().equals(SubscriptionStatus.Premium)) {
                  MainActivity.doSearch(txt.getText().toString());
                }
                else {
                    AlertDialog alert = new AlertDialog.Builder(view.getContext()).create();
                    alert.setTitle("Premium Feature");
                    alert.setCanceledOnTouchOutside(true);
                    alert.setMessage("You must have a premium subscription to search articles.");
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "Show Subscriptions", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The purchase dialog is built on MainActivity's instance and the
                            // object from its getIAP, not on this fragment's context.
                            PurchaseDialog alert = new PurchaseDialog(MainActivity.getInstance(), MainActivity.getInstance().getIAP());
                            alert.show();
                        }
                    });
                    alert.show();
                }
            }
        });

        // Sets the keyboard's action key to search, so onEditorAction below receives
        // IME_ACTION_SEARCH.
        txt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                renleToActivity.log(this,"search submit!");
                // Returning true marks the action as handled; other actions return false and get
                // the editor's default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    MainActivity.doSearch(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        return view;
    }
}
