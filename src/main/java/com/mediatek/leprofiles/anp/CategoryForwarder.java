/*
 * Relays each value or label change from a detector to its owning AlertCategoryManager, passing
 * the owner into the manager's static helpers.
 */
package com.mediatek.leprofiles.anp;

class CategoryForwarder implements CategoryListener {

    public final AlertCategoryManager owner;

    public CategoryForwarder(AlertCategoryManager owner) {
        this.owner = owner;
    }

    @Override
    public void updateValue(byte type, int event) {
        // The owner gets each value event twice, first through the static refreshCategory, then
        // through its own notifyCategory.
        AlertCategoryManager.refreshCategory(owner, type, event);
        owner.notifyCategory(type, event);
    }

    @Override
    public void updateLabel(byte type, String name) {
        AlertCategoryManager.setCategoryName(owner, type, name);
    }
}
