/*
 * Modal confirm dialog for deleting a custom size; the caller gets onDelete or onCancel through
 * the listener given to newInstance.
 */
package ralretia.tech.bigfont.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ralretia.tech.bigfont.R;

/**
 * Asks to confirm the deletion of a custom font size.
 */
public class DeleteDialog extends DialogFragment {
    public interface DeleteDialogListener {
        void onDelete();

        void onCancel();
    }

    /**
     * Set only by newInstance and not kept in the fragment's arguments.
     */
    private DeleteDialogListener listener;

    /**
     * Use this factory; the plain constructor leaves the listener null.
     */
    public static DeleteDialog newInstance(DeleteDialogListener listener) {
        DeleteDialog dialog = new DeleteDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not cancelable, so back and outside taps do nothing; only one of the two buttons closes
        // it, and a callback always follows.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, on both buttons.
            dismiss();
            listener.onCancel();
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            dismiss();
            listener.onDelete();
        });
        return view;
    }
}
