package com.alsavia.ui.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.alsavia.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

/**
 * The dialogs around deleting contacts: the confirmation first, then the server's warnings about
 * contacts it kept.
 */
public class ContactsDeleteWarningsManager {

    public interface OnContactsDeleteWarningListener {
        void onForceDeleteContactIds(List<String> deletableContactIds);
    }

    private final Context mContext;
    private final OnContactsDeleteWarningListener mListener;

    public ContactsDeleteWarningsManager(Context context, OnContactsDeleteWarningListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static void showContactDeleteConfirmation(Context context, int count, DialogInterface.OnClickListener onDeleteListener) {
        new MaterialAlertDialogBuilder(context)
                .setMessage(context.getResources().getQuantityString(R.plurals.contact_delete_confirmation, count, count))
                .setPositiveButton(R.string.common_delete, onDeleteListener)
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Tells of the contacts the server could not delete, and offers to delete anyway those it kept
     * because data is linked to them.
     *
     * @return false when there is nothing to tell, i.e. every contact was deleted.
     */
    public boolean showContactDeleteWarning(List<String> nonDeletableIds, List<String> linkedToDataIds) {
        if (!linkedToDataIds.isEmpty()) {
            new MaterialAlertDialogBuilder(mContext)
                    .setMessage(mContext.getResources().getQuantityString(R.plurals.contact_delete_warning_linked_to_data, linkedToDataIds.size(), linkedToDataIds.size()))
                    .setPositiveButton(R.string.contact_delete_anyway, (dialog, which) -> mListener.onForceDeleteContactIds(linkedToDataIds))
                    .setNegativeButton(R.string.common_cancel, null)
                    .show();
            if (nonDeletableIds.isEmpty()) {
                return true;
            }
        }
        if (!nonDeletableIds.isEmpty()) {
            new MaterialAlertDialogBuilder(mContext)
                    .setMessage(mContext.getResources().getQuantityString(R.plurals.contact_delete_warning_non_deletable, nonDeletableIds.size(), nonDeletableIds.size()))
                    .setPositiveButton(R.string.common_ok, null)
                    .show();
            return true;
        }
        return false;
    }
}
