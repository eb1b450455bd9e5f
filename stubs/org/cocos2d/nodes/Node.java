// Stand-in for the cocos2d for Android engine, which no registry here serves: the scene graph node.
// Children are kept in z order; a node has a tag, a position, scale, rotation (degrees, clockwise),
// visibility and a content size, and converts points between its parent's space and its own.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.Action;
import org.cocos2d.actions.ActionManager;
import org.cocos2d.types.CCPoint;

public class Node {
    /** The tag of a child added without one; no tag the game uses. */
    public static final int INVALID_TAG = -1;

    private final ArrayList<Node> children = new ArrayList<Node>();
    private Node parent;
    private int zOrder;
    private int tag = INVALID_TAG;
    private float positionX, positionY;
    private float scaleX = 1, scaleY = 1;
    private float rotation;
    private boolean visible = true;
    /** Anchor as a fraction of the content size; sprites are anchored at their centre. */
    protected float anchorX, anchorY;
    protected float contentWidth, contentHeight;

    public void addChild(Node child) {
        addChild(child, 0);
    }

    public void addChild(Node child, int z) {
        addChild(child, z, INVALID_TAG);
    }

    public void addChild(Node child, int z, int tag) {
        child.zOrder = z;
        child.tag = tag;
        child.parent = this;
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        children.add(i, child);
    }

    public void removeChild(Node child, boolean cleanup) {
        if (children.remove(child)) {
            child.parent = null;
            if (cleanup) {
                child.cleanup();
            }
        }
    }

    public void removeChild(int tag, boolean cleanup) {
        for (Node child : children) {
            if (child.tag == tag) {
                removeChild(child, cleanup);
                return;
            }
        }
    }

    public void removeAllChildren(boolean cleanup) {
        for (Node child : new ArrayList<Node>(children)) {
            removeChild(child, cleanup);
        }
    }

    /** Stops the actions of this node and of all below it. */
    public void cleanup() {
        ActionManager.sharedManager().removeAllActionsFromTarget(this);
        for (Node child : new ArrayList<Node>(children)) {
            child.cleanup();
        }
    }

    public ArrayList<Node> getChildren() {
        return children;
    }

    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    /** Width on screen: the content width times the scale. */
    public float getWidth() {
        return contentWidth * scaleX;
    }

    public float getHeight() {
        return contentHeight * scaleY;
    }

    public void runAction(Action action) {
        ActionManager.sharedManager().addAction(action, this);
    }

    public void onEnter() {
        for (Node child : new ArrayList<Node>(children)) {
            child.onEnter();
        }
    }

    public void onExit() {
        for (Node child : new ArrayList<Node>(children)) {
            child.onExit();
        }
    }

    public void draw(GL10 gl) {
    }

    /**
     * No transform is applied here; cocos2d's visit applies the node's position, rotation and
     * scale around drawing it and its children.
     */
    public void visit(GL10 gl) {
        walk(node -> node.draw(gl));
    }

    /** Calls the visitor on each visible node in drawing order: children below z 0, this node, the others. */
    void walk(Consumer<Node> visitor) {
        if (!visible) {
            return;
        }
        ArrayList<Node> ordered = new ArrayList<Node>(children);
        int i = 0;
        for (; i < ordered.size() && ordered.get(i).zOrder < 0; i++) {
            ordered.get(i).walk(visitor);
        }
        visitor.accept(this);
        for (; i < ordered.size(); i++) {
            ordered.get(i).walk(visitor);
        }
    }

    /** Converts a point of the screen's GL space (through the parent chain) into this node's space. */
    public CCPoint convertToNodeSpace(float x, float y) {
        CCPoint p = parent == null ? CCPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
        float dx = p.x - positionX;
        float dy = p.y - positionY;
        double r = Math.toRadians(rotation);
        float ux = (float) (dx * Math.cos(r) - dy * Math.sin(r));
        float uy = (float) (dx * Math.sin(r) + dy * Math.cos(r));
        return CCPoint.ccp(ux / scaleX + anchorX * contentWidth, uy / scaleY + anchorY * contentHeight);
    }
}
