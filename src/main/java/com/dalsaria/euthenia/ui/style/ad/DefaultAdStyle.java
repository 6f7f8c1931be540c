/*
 * Fixes the component model to ImageItem over DbEntity and gives TypedAdStyle the code it uses to
 * pick components: the entity's own type code, or AdType.UNKNOWN's code when the entity has none.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;

public class DefaultAdStyle extends TypedAdStyle<ImageItem<DbEntity>> {
    public DefaultAdStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
    }

    /**
     * None of the styles here registers the UNKNOWN code, so an entity without a type ends in the
     * unsupported-type exception in prepareAd.
     */
    @Override protected int getType(@NonNull DbEntity entity) {
        return entity.getType().orElse(AdType.UNKNOWN.getCode());
    }
}
