/*
 * Builds carousel pages from a list of CarouselItem, one inflated view per position, either a
 * plain image page or a bound Facebook carousel ad card. Each page loads its image asynchronously
 * through ImageLoader. When the bitmap arrives, the page's outer container is resized to keep the
 * bitmap's aspect ratio, the new height is stored in CarouselHolder.offset and a MarkerEvent is
 * posted on the default EventBus. The view returned by instantiateItem is also the page key that
 * isViewFromObject compares by identity, and tapping the image hands the item to
 * OfferActionHandler.
 */
package com.renlevex.oneshop.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renlevex.oneshop.listings.cards.ads.facebook.FacebookCarousalAdCard;
import com.renlevex.oneshop.listings.cards.carousel.CarouselItem;
import com.renlevex.oneshop.listings.holders.CarouselHolder;
import com.renlevex.oneshop.listings.holders.ads.FacebookCarousalAdHolder;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.events.MarkerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CarouselPagerAdapter extends PagerAdapter {

    public String className = getClass().getName();
    LayoutInflater inflater;
    private ArrayList<CarouselItem> items;
    private Context context;

    public CarouselPagerAdapter(Context context, ArrayList<CarouselItem> items) {
        this.context = context;
        this.items = items;
        // The inflater is fetched once from the context and reused for every plain page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        return createPage(container, position);
    }

    private View createPage(final ViewGroup container, final int position) {

        final CarouselItem item = items.get(position);
        String imgUrl = item.getImgUrl();
        View rowView;
        final ImageView image;
        // Items with no ad use the plain layout. Items carrying an ad take the ad holder's root
        // view and its ivImage, so both paths end with an image view to load into.
        if (item.getAd() == null) {
            rowView = inflater.inflate(R.layout.carousal_pager_item, container, false);
            image = (ImageView) rowView.findViewById(R.id.ivImage);
        } else {
            FacebookCarousalAdCard adCard = item.getAd();
            FacebookCarousalAdHolder holder = (FacebookCarousalAdHolder) FacebookCarousalAdCard.onCreateViewHolder(container);
            rowView = holder.itemView;
            holder.bindItem(adCard);
            image = holder.ivImage;
        }
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadInto(context, imgUrl, new BitmapImageViewTarget(image) {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Runs after the loader delivers the bitmap, by which time the image view normally
                // has its laid-out width.
                super.onResourceReady(resource, glideAnimation);
                try {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int newWidth = image.getWidth();
                    // Keeps the bitmap's aspect ratio at the view's width: an 800x400 bitmap shown
                    // 1080 wide gives 400 * 1080 / 800.0 = 540.
                    int newHeight = (int) (height * newWidth / (width * 1.0));
                    image.setImageBitmap(resource);
                    // The size is applied to the image's grandparent, not the image itself, so the
                    // whole page frame takes the new height.
                    ViewGroup.LayoutParams params = ((ViewGroup)image.getParent().getParent()).getLayoutParams();
                    params.height = newHeight;
                    params.width = newWidth;
                    ((ViewGroup)image.getParent().getParent()).setLayoutParams(params);

                    // The static offset is shared with CarouselHolder, and posting MarkerEvent
                    // afterwards lets subscribers read the updated value.
                    CarouselHolder.offset = newHeight;
                    EventBus.getDefault().post(new MarkerEvent());
                } catch (Exception ignored) {
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfferActionHandler.dispatchAction(context, item);
            }
        });
        // The page must be added to the container here, because the pager only keeps the returned
        // object.
        container.addView(rowView);
        return rowView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Only LinearLayout roots are removed from the container here.
        if (object instanceof LinearLayout) {
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // A page matches only when it is the very same LinearLayout or FrameLayout instance
        // returned by instantiateItem; any other type never matches.
        if (object instanceof LinearLayout) {
            return view == object;
        } else if (object instanceof FrameLayout) {
            return view == object;
        }
        return false;
    }
}
