/*
 * Declares a layer overlay that holds features, addressed either by Feature object or by String
 * id. It has methods to add, update, remove, show, select and query features, plus switches for
 * gestures and clicks. Several mutators return a boolean rather than void, and every method may
 * throw MapNotExistApiException.
 */
package map.overlay;

import com.didi.common.map.model.FeatureOptions;
import com.didi.common.map.model.Feature;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Adding a single feature takes FeatureOptions and returns a boolean, while the batch addFeatures
 * takes only the features and returns nothing.
 */
public interface Layer extends Overlay{

    /**
     * 设置是否可以用手势控制
     */
    void setInteractive(boolean interactive) throws MapNotExistApiException;

    /**
     * 添加 feature
     */
    boolean addFeature(Feature feature, FeatureOptions options) throws MapNotExistApiException;

    /**
     * 添加 feature 组
     */
    void addFeatures(List<Feature> features) throws MapNotExistApiException;

    /**
     * 更新 feature
     */
    boolean updateFeature(String featureId, FeatureOptions options) throws MapNotExistApiException;

    /**
     * 删除 feature
     */
    void removeFeature(Feature feature) throws MapNotExistApiException;

    /**
     * 根据 id删除某个 feature
     */
    void removeFeatureById(String id) throws MapNotExistApiException;

    /**
     * 设置 feature 的可见性
     */
    boolean setFeatureVisible(String id, boolean visible) throws MapNotExistApiException;

    /**
     * 是否含有该 feature
     */
    boolean hasFeature(Feature feature) throws MapNotExistApiException;

    /**
     * 是否包含某个 Feature Id 的 Feature
     */
    boolean hasFeatureId(String id) throws MapNotExistApiException;

    /**
     * 设置 feature 的选择状态
     */
    boolean setFeatureSelected(Feature feature, boolean selected) throws MapNotExistApiException;

    /**
     * 指定 feature 是否处于选择状态
     */
    boolean isFeatureSelected(Feature feature) throws MapNotExistApiException;

    /**
     * Visibility is queried by feature id, whereas selection state is queried by Feature object.
     */
    boolean isFeatureVisible(String featureId) throws MapNotExistApiException;

    /**
     * This flag is set separately from setInteractive, and the interface itself does not tie the
     * two together.
     */
    void setClickable(boolean clickable) throws MapNotExistApiException;

    /**
     * Returns the ids as Strings, the same type taken by the id-based methods above.
     */
    List<String> getFeatureIds() throws MapNotExistApiException;
}
