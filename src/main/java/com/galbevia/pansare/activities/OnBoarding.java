/*
 * Runs an onboarding slideshow: a ViewPager filled by OnBoardingPagerAdapter, with a floating
 * start button that stays hidden until the user reaches the third page. The page-change listener
 * toggles the button. letsgettingstarted opens Check, animating the button as a shared element on
 * API 21 and above. It then closes this activity and those below it that share its affinity.
 */
package com.galbevia.pansare.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galbevia.pansare.Check;
import com.galbevia.pansare.R;

import adapters.OnBoardingPagerAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class OnBoarding extends AppCompatActivity {

    public ViewPager viewPager;

    public FloatingActionButton getStartedButton;
    public void letsgettingstarted(View view) {
        Intent intent=new Intent (this, Check.class);
        Pair[] pair=new Pair[1];
        // The button is shared under the transition name "letsgetstarted", which the target screen
        // has to use for the animation to link the two views.
        pair[0]=new Pair<View,String>(findViewById(R.id.get_started_btn),"letsgetstarted");

        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions ab=ActivityOptions.makeSceneTransitionAnimation(OnBoarding.this,pair);
            startActivity(intent,ab.toBundle());
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so Back from Check does not return here.
            finishAffinity();
        }
        else{
            startActivity(intent);
            finishAffinity();
        }
    }
    public ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // page selected: the start button shows from the third page on
        @Override
        public final void onPageSelected(int position) {
            // Pages 0 and 1 hide the button; any later index, such as 2, shows it.
            switch(position){
                case 0:
                    getStartedButton.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    getStartedButton.setVisibility(View.INVISIBLE);
                    break;
                default:
                    getStartedButton.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        viewPager=(ViewPager)findViewById(R.id.slider);
        getStartedButton=(FloatingActionButton) findViewById(R.id.get_started_btn);
        // Hidden here because the listener is attached after the adapter, so it has not run for
        // the first page.
        getStartedButton.setVisibility(View.INVISIBLE);
        OnBoardingPagerAdapter adapter=new OnBoardingPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

}
