package com.vellador.xxm.ui;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The square page: public messages, an input with its send button and the invite-friends icon,
 * the views its Butter Knife binding fills. Nothing in the app opens it.
 */
public class SquareFragment extends Fragment {
    PublicMessageView mMessageView;
    EditText mInputEdit;
    TextView mInputSend;
    ImageView ivInvite;
}
