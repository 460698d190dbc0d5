/*
 * Supplies a ViewPager with one onboarding page per entry of the onboarding_titles string array,
 * which is read once in the constructor. Each page inflates onboarding_slide, sets its title from
 * the array, and adds itself to the container. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galbevia.pansare.R;

/** The onboarding slides, one page per title in R.array.onboarding_titles; the start button shows on the last. */
public class OnBoardingPagerAdapter extends PagerAdapter {
    public final Context context;
    public final String[] titles;

    public OnBoardingPagerAdapter(Context context) {
        this.context = context;
        // The page count is fixed to this array's length for the adapter's lifetime.
        this.titles = context.getResources().getStringArray(R.array.onboarding_titles);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated unattached so that the returned view is the page itself; the next steps set its
        // title and add it to the container once.
        View page = LayoutInflater.from(context).inflate(R.layout.onboarding_slide, container, false);
        ((TextView) page.findViewById(R.id.slide_title)).setText(titles[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
