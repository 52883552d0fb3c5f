// Stand-in for the ad network's banner (an ad service is not rebuilt here): it loads nothing and
// only takes up the banner's place when shown.
package adnetwork;

import android.content.Context;
import android.view.View;

public class AdBanner extends View {
	private static final int WIDTH_DP = 320, HEIGHT_DP = 50;

	public AdBanner(final Context pContext) {
		super(pContext);
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension((int) (WIDTH_DP * density), (int) (HEIGHT_DP * density));
	}
}
