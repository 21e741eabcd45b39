/*
 * Holds one placement record: an id, a placement id, a source type and a string-keyed map of
 * target values, each field with its own getter and setter.
 */
package com.game.crazy.fruits.bean.work;

import java.util.Map;

import letf.uqv.StringTable.StringDecoder;

public class TopOnPlacement {
    public String id;

    public String placementId;

    public String sourceType;

    private Map<String, Object> target;

    public String getId() {
        return id;
    }
    public String getPlacementId() {
        return placementId;
    }
    public String getSourceType() {
        return sourceType;
    }

    public Map<String, Object> getTarget() {
        return target;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }

    /**
     * Builds text from decoded pieces plus the placement id and source type, each followed by a
     * quote, and ends with a brace; id and target are left out.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + placementId + '\'' +
                StringDecoder.decode("", "") + sourceType + '\'' +
                '}';
    }
}
