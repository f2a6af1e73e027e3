// Stand-in for the outside library RtlViewPager (klogi.com), written for this app.
package klogi.com;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that, when its layout direction is RTL, places page 0 at the right end. Callers
 * always see logical positions: getAdapter() returns their own adapter, and setCurrentItem,
 * getCurrentItem and page-change / adapter-change callbacks use the adapter's positions.
 * Internally the adapter is wrapped and positions are mirrored. With LTR the mapping is identity.
 */
public class RtlViewPager extends ViewPager {

    private boolean rtl;
    private ReversingAdapter wrapper;
    private boolean restoredBeforeAdapter;
    private final Map<OnPageChangeListener, OnPageChangeListener> pageListeners = new HashMap<>();
    private final Map<OnAdapterChangeListener, OnAdapterChangeListener> adapterListeners = new HashMap<>();

    public RtlViewPager(Context context) {
        this(context, null);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        rtl = guessRtl();
    }

    /** Before the view's direction is resolved, guess from the configuration and the app's RTL flag. */
    private boolean guessRtl() {
        if (isLayoutDirectionResolved()) {
            return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        ApplicationInfo info = getContext().getApplicationInfo();
        boolean appRtl = info != null && (info.flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
        return appRtl && getContext().getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean nowRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (nowRtl != rtl) {
            rtl = nowRtl;
            if (wrapper != null) { // re-wrap so the pages are placed again with the new mapping
                int logical = getCurrentItem();
                ReversingAdapter old = wrapper;
                old.detach();
                wrapper = new ReversingAdapter(old.inner, rtl);
                super.setAdapter(wrapper); // the old wrapper still undoes its own mapping here
                super.setCurrentItem(toPhysical(logical), false);
            }
        }
    }

    private int count() {
        return wrapper == null ? 0 : wrapper.inner.getCount();
    }

    private boolean reversed() {
        return wrapper != null && wrapper.reversed;
    }

    /** Logical and physical positions map to each other the same way (a mirror). */
    private int toPhysical(int position) {
        return reversed() ? Math.max(0, count() - 1 - position) : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (wrapper != null) {
            wrapper.detach();
        }
        wrapper = adapter == null ? null : new ReversingAdapter(adapter, rtl);
        super.setAdapter(wrapper);
        if (reversed() && !restoredBeforeAdapter) {
            super.setCurrentItem(toPhysical(0), false);
        }
        restoredBeforeAdapter = false;
    }

    @Override
    public PagerAdapter getAdapter() {
        return wrapper == null ? null : wrapper.inner;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toPhysical(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toPhysical(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return toPhysical(super.getCurrentItem());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        restoredBeforeAdapter = wrapper == null;
        super.onRestoreInstanceState(state);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener w = new ReversingListener(listener);
        pageListeners.put(listener, w);
        super.addOnPageChangeListener(w);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener w = pageListeners.remove(listener);
        super.removeOnPageChangeListener(w != null ? w : listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        pageListeners.clear();
        super.clearOnPageChangeListeners();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    @Override
    public void addOnAdapterChangeListener(@NonNull final OnAdapterChangeListener listener) {
        OnAdapterChangeListener w = (pager, oldA, newA) -> listener.onAdapterChanged(pager,
                oldA instanceof ReversingAdapter ? ((ReversingAdapter) oldA).inner : oldA,
                newA instanceof ReversingAdapter ? ((ReversingAdapter) newA).inner : newA);
        adapterListeners.put(listener, w);
        super.addOnAdapterChangeListener(w);
    }

    @Override
    public void removeOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        OnAdapterChangeListener w = adapterListeners.remove(listener);
        super.removeOnAdapterChangeListener(w != null ? w : listener);
    }

    /** Turns physical callback positions back into logical ones. */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener target;

        ReversingListener(OnPageChangeListener target) {
            this.target = target;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (reversed() && offset > 0f) {
                // Between physical p and p+1 is between logical n-1-p and n-2-p.
                int width = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
                target.onPageScrolled(Math.max(0, count() - 2 - position), 1f - offset,
                        Math.max(0, width - offsetPixels));
            } else {
                target.onPageScrolled(toPhysical(position), offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            target.onPageSelected(toPhysical(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            target.onPageScrollStateChanged(state);
        }
    }

    /** Shows the caller's adapter with mirrored positions; forwards its change notices. */
    private class ReversingAdapter extends PagerAdapter {
        final PagerAdapter inner;
        final boolean reversed;
        private int lastCount; // count the current pages were made with
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                int physical = RtlViewPager.super.getCurrentItem();
                int logical = reversed ? lastCount - 1 - physical : physical;
                ReversingAdapter.super.notifyDataSetChanged();
                lastCount = inner.getCount();
                if (reversed && wrapper == ReversingAdapter.this && lastCount > 0) {
                    int keep = Math.max(0, Math.min(logical, lastCount - 1));
                    RtlViewPager.super.setCurrentItem(lastCount - 1 - keep, false);
                }
            }
        };

        ReversingAdapter(PagerAdapter inner, boolean reversed) {
            this.inner = inner;
            this.reversed = reversed;
            this.lastCount = inner.getCount();
            inner.registerDataSetObserver(observer);
        }

        void detach() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override public int getCount() { return inner.getCount(); }
        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return inner.isViewFromObject(view, object);
        }
        @Override public void startUpdate(@NonNull ViewGroup container) { inner.startUpdate(container); }
        @Override public void finishUpdate(@NonNull ViewGroup container) { inner.finishUpdate(container); }
        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return inner.instantiateItem(container, map(position));
        }
        @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The count may have changed since the page was made; mirror with the count it had.
            inner.destroyItem(container, reversed ? Math.max(0, lastCount - 1 - position) : position, object);
        }
        private int map(int position) {
            return reversed ? Math.max(0, inner.getCount() - 1 - position) : position;
        }
        @Override public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.setPrimaryItem(container, map(position), object);
        }
        @Override public int getItemPosition(@NonNull Object object) {
            int p = inner.getItemPosition(object);
            if (!reversed) return p;
            if (p == POSITION_UNCHANGED) return lastCount == inner.getCount() ? p : POSITION_NONE;
            return p < 0 ? p : map(p);
        }
        @Override public CharSequence getPageTitle(int position) { return inner.getPageTitle(map(position)); }
        @Override public float getPageWidth(int position) { return inner.getPageWidth(map(position)); }
        @Override public Parcelable saveState() { return inner.saveState(); }
        @Override public void restoreState(Parcelable state, ClassLoader loader) { inner.restoreState(state, loader); }
    }
}
