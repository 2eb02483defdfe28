// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the carousel a native ad's media view holds for its cards.
package ads;

import android.view.View;

import java.util.List;

import com.my.target.PromoCardSlider;

public interface CardSlider extends PromoCardSlider {
    View getView();

    void setupCards(List cards);

    void setVisibility(int visibility);
}
