/*
 * Lets an implementing object store and report its LoadType.
 */
package com.mm.marathisongs.models;

import com.mm.marathisongs.enums.LoadType;

public interface LazyLoading {
    void setLoadType(LoadType loadType);

    LoadType getLoadType();
}
