package com.norlera.tamilwordgamevaarthaivilaiyattu.view;

import android.content.Context;
import android.view.View;

/**
 * A progress view the games declare but do not show.
 */
public class StepsView extends View {

    public StepsView(Context context) {
        super(context);
    }
}
