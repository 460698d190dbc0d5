/*
 * Handles clicks on the profile sheet's heart and unfriend controls: action 0 toggles the
 * favourite, and any other action opens the unfriend confirmation titled with the user's name.
 */
package app.invite2;

import android.content.res.ColorStateList;
import android.view.View;

import com.galbevia.pansare.R;

public final class ProfileActionListener implements View.OnClickListener {

    public final int action;

    public final UserInfoBottomSheet fragment;

    public ProfileActionListener(UserInfoBottomSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // The branch reads favorite before updateFavorite flips it; e.g. false stores true
                // and applies the heart colour, true stores false and restores the secondary
                // colour.
                if(!fragment.favorite) {
                    fragment.updateFavorite(true,fragment.user);
                    fragment.binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getResources().getColor(R.color.heart)));
                }
                else {
                    fragment.updateFavorite(false,fragment.user);
                    fragment.binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getResources().getColor(R.color.md_theme_light_secondary)));
                }
                return;
            }
            default: {
                fragment.showConfirmDialog("Unfriend " + fragment.user.getName());
            }
        }
    }
}
