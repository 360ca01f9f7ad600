/*
 * Gives scene2d actors a frame animation, a simple motion model and a convex collision polygon.
 * Each frame, a caller usually applies thrust and then calls applyPhysics or
 * applyPhysicsAcceleration. Either call folds the summed acceleration into velocityVec, adjusts
 * the speed, moves the actor and clears the acceleration. Loading an animation sizes the actor to
 * the requested width and rebuilds the rectangular collision shape. getShape then copies position,
 * origin, rotation and scale onto that polygon for overlaps and preventOverlap. The world bounds
 * are static, so the latest setWorldSize call applies to every actor.
 */
package com.dorriren.cosmomonsters.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

/**
 * Scene2d actor that adds a frame animation, a velocity with thrust and speed limits, and a
 * polygon collision shape. It adds itself to the given stage on construction.
 */
public class BaseActor extends Actor {
    /**
     * Shared by every instance. boundToWorld reads it, so setWorldSize must be called first
     * (TilemapActor does this).
     */
    private static Rectangle worldBounds;
    /**
     * The animation draw uses. Every call to setAnimationScale replaces it, so the animation
     * loaded last is the one shown.
     */
    private Animation<TextureRegion> animation;
    protected boolean active;
    /**
     * Animation clock in seconds, read by draw through getKeyFrame. It is public, so setting it to
     * 0 restarts the current animation.
     */
    public float elapsedTime;
    private boolean paused;
    /**
     * Velocity in world units per second. Its length is the speed and its angle is the heading.
     */
    public Vector2 velocityVec;
    /**
     * Sum of the thrust vectors applied since the last physics step. A zero length tells the
     * physics methods that no thrust was applied this frame.
     */
    Vector2 acceleration;
    /**
     * Thrust magnitude. applyThrust rotates it into a vector, and applyPhysicsAcceleration adds it
     * to the speed each second when no vector was applied.
     */
    private float thrust;
    private float maxSpeed;
    /**
     * Speed lost per second by applyPhysics on frames without applied thrust.
     */
    private float brake;
    /**
     * Collision polygon in local coordinates, starting at 0,0. It stays null until an animation is
     * loaded or a boundary method is called.
     */
    Polygon shape;

    public BaseActor(float x, float y, Stage stage){
        active = true;
        setPosition(x, y);
        // The actor joins the stage before the remaining fields are set, so the stage holds it as
        // soon as this line runs.
        stage.addActor(this);
        animation = null;
        elapsedTime = 0f;
        paused = false;
        velocityVec = new Vector2(0, 0);
        acceleration = new Vector2(0, 0);
        thrust = 0;
        // Default speed cap in units per second, enforced by applyPhysicsAcceleration and applyPhysics.
        maxSpeed = 1000;
        brake = 0;
        shape = null;
    }

    /**
     * Replaces the shared bounds for every BaseActor, so a new map must call this again before
     * boundToWorld is used.
     */
    public static void setWorldSize(float width, float height) {
        worldBounds = new Rectangle(0, 0, width, height);
    }

    /**
     * The angle is in degrees. Thrust builds up in acceleration until the next applyPhysicsAcceleration or
     * applyPhysics call, which clears it.
     */
    public void applyThrust(float angle) {
        // The thrust magnitude is rotated to the given angle. Example: thrust 50 at angle 90 adds
        // (0, 50). With thrust 0 the acceleration does not change.
        Vector2 directionUnit = new Vector2(thrust, 0);
        directionUnit.rotate(angle);
        acceleration.add(directionUnit);
    }

    /**
     * Brake only acts on frames with no applied thrust. Example: speed 200, brake 100, dt 0.5
     * gives 150. The result is clamped to 0..maxSpeed, so it never reverses direction.
     */
    public void applyPhysics(float deltaTime) {
        velocityVec.add(acceleration.x * deltaTime, acceleration.y * deltaTime);
        float speed = getSpeed();
        speed = acceleration.len() == 0 ? (speed - brake * deltaTime) : speed; 
        // A speed clamped to 0 shrinks velocityVec to zero length, so the heading is lost, and the
        // next non-zero setSpeed starts along +x.
        setSpeed(MathUtils.clamp(speed, 0, maxSpeed));
        // Movement uses the velocity already updated this frame, not the velocity from the
        // previous frame.
        moveBy(velocityVec.x * deltaTime, velocityVec.y * deltaTime);
        // Reset so thrust has to be applied again every frame.
        acceleration.set(0f, 0f);
    }

    /**
     * Works like applyPhysics but never applies brake. When no thrust vector was applied, speed
     * still rises by the thrust magnitude, so an actor that has a heading keeps speeding up along
     * it until maxSpeed.
     */
    public void applyPhysicsAcceleration(float deltaTime) {
        velocityVec.add(acceleration.x * deltaTime, acceleration.y * deltaTime);
        float speed = getSpeed();
        // With no applied thrust, speed grows by thrust*dt along the current heading. Example:
        // thrust 100, dt 0.1 adds 10.
        speed = acceleration.len() == 0 ? (speed + thrust * deltaTime) : speed; 
        setSpeed(MathUtils.clamp(speed, 0, maxSpeed));
        moveBy(velocityVec.x * deltaTime, velocityVec.y * deltaTime);
        acceleration.set(0f, 0f);
    }

    /**
     * The low-edge checks run before the high-edge checks. An actor wider or taller than the world
     * therefore ends up aligned to the far edge, at a negative coordinate.
     */
    public void boundToWorld() {
        // The lower edges use 0 and not worldBounds.x or worldBounds.y, which is correct only
        // because setWorldSize always places the bounds at the origin.
        if(getX() < 0) 
            setX(0);
        if(getX() + getWidth() > worldBounds.width) 
            setX(worldBounds.width - getWidth());
        if(getY() < 0) 
            setY(0);
        if(getY() + getHeight() > worldBounds.height) 
            setY(worldBounds.height - getHeight());
    }

    /**
     * Copies the actor's transform onto the polygon on every call. Requires the shape to be set
     * first (setAnimationScale or setBoundaryRectangle). Returns the same polygon instance each time.
     */
    public Polygon getShape() {
        // Because the polygon pivots on the same origin that draw uses, rotation and scale move
        // the shape and the sprite alike.
        shape.setPosition(getX(), getY());
        shape.setOrigin(getOriginX(), getOriginY());
        shape.setRotation(getRotation());
        shape.setScale(getScaleX(), getScaleY());
        return shape;
    }

    /**
     * Degrees, with 0 pointing along +x.
     */
    public float getHeading() {
        // A zero velocity reports a heading of 0.
        return velocityVec.angle();
    }

    public float getSpeed() {
        return velocityVec.len();
    }

    /**
     * Every path must already be loaded in the AssetManager. The Linear filter is set on the
     * shared texture, so it affects every user of that texture. This also becomes the current
     * animation and resizes the actor.
     */
    public Animation<TextureRegion> loadAnimationFromFiles(String[] paths, float frameTime, boolean looping, AssetManager assets, float width){
        int count = paths.length;
        Array<TextureRegion> list = new Array<>();
        for (int i = 0; i < count; i++) {
            Texture texture = assets.get(paths[i]);
            // Linear filtering smooths the textures when the actor is scaled away from the source
            // pixel size.
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            list.add(new TextureRegion(texture));
        }
        Animation<TextureRegion> anim = new Animation<>(frameTime, list);
        // NORMAL mode holds the last frame once playback ends.
        anim.setPlayMode(looping ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
        // Makes this the current animation and resizes the actor, so a caller that keeps several
        // animations must call setAnimationScale again to switch between them.
        setAnimationScale(anim, width);
        return anim;
    }

    /**
     * One frame only, so the 1.0 frame duration has no visible effect.
     */
    public Animation<TextureRegion> loadTextureFromFile(String path, AssetManager assets, float width){
        Texture texture = assets.get(path);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Array<TextureRegion> list = new Array<>();
        list.add(new TextureRegion(texture));
        Animation<TextureRegion> sprite = new Animation<>(1.0f, list);
        sprite.setPlayMode(Animation.PlayMode.NORMAL);
        setAnimationScale(sprite, width);
        return sprite;
    }

    /**
     * The bounding-box test is a cheap early reject before the polygon test. That test assumes
     * convex shapes, and the box and regular shapes built here are convex.
     */
    public boolean overlaps(BaseActor otherActor) {
        // Both calls rewrite the polygons from the actors' current transforms, so the test uses
        // positions from this moment.
        Polygon poly1 = getShape();
        Polygon poly2 = otherActor.getShape();
        Rectangle aabb1 = poly1.getBoundingRectangle();
        Rectangle aabb2 = poly2.getBoundingRectangle();
        if (!aabb1.overlaps(aabb2)) 
            return false;
        return Intersector.overlapConvexPolygons(poly1, poly2);
    }

    /**
     * Only this actor is pushed out, by depth along the normal, and the other actor stays put.
     * Returns null when the shapes do not overlap.
     */
    public Vector2 preventOverlap(BaseActor otherActor) {
        Polygon poly1 = getShape();
        Polygon poly2 = otherActor.getShape();
        Rectangle aabb1 = poly1.getBoundingRectangle();
        Rectangle aabb2 = poly2.getBoundingRectangle();
        if (!aabb1.overlaps(aabb2)) return null;
        // A new vector object is made on every call, so the returned normal is not shared between
        // calls and the caller may keep it.
        Intersector.MinimumTranslationVector mtv = new Intersector.MinimumTranslationVector();
        if (Intersector.overlapConvexPolygons(poly1, poly2, mtv)) {
            moveBy(mtv.normal.x * mtv.depth, mtv.normal.y * mtv.depth);
            // The returned normal is the direction this actor was pushed, which a caller can use,
            // for example, to reflect velocity after a collision.
            return mtv.normal;
        }
        return null; 
    }

    /**
     * Sets the thrust magnitude and leaves the acceleration vector untouched.
     */
    public void setAcceleration(float value) {
        thrust = value;
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * Scales the frame to the requested width while keeping its aspect ratio. Example: a 64x32
     * frame at width 128 becomes 128x64. Any custom shape is replaced by the box.
     */
    public void setAnimationScale(Animation<TextureRegion> anim, float width) {
        animation = anim;
        TextureRegion frame = animation.getKeyFrame(0);
        float frameWidth  = frame.getRegionWidth();
        float frameHeight = frame.getRegionHeight();
        // The ratio keeps the aspect ratio. Example: a 64-pixel-wide frame at width 128 gives
        // ratio 2.
        float ratio = width / frameWidth;
        setSize(frameWidth * ratio, frameHeight * ratio);
        // A centred origin makes rotation and scaling pivot around the middle of the sprite.
        setOrigin(getWidth() / 2, getHeight() / 2);        
        // The shape is rebuilt from the new size, so any polygon from setBoundaryPolygon is lost.
        setBoundaryRectangle();
    }

    /**
     * Builds an ellipse-like polygon inscribed in the current bounds, with vertex 0 at the
     * right-middle. Pass at least 3 vertices. Call it after sizing, because setAnimationScale
     * overwrites it.
     */
    public void setBoundaryPolygon(int vertices) {
        float width = getWidth();
        float height = getHeight();
        float[] verts = new float[vertices * 2];
        for(int i = 0; i < vertices; i++) {
            // The vertices are spaced evenly in angle. Example: 4 vertices on a 100x50 actor land
            // at about (100,25), (50,50), (0,25) and (50,0).
            float angle = i * 2 * 3.14f / vertices;
            float x = width / 2 + width / 2 * MathUtils.cos(angle);
            float y = height / 2 + height / 2 * MathUtils.sin(angle);
            verts[i * 2] = x;
            verts[i * 2 + 1] = y;
        }
        shape = new Polygon(verts);
    }

    /**
     * Local coordinates starting at 0,0. Position, rotation and scale are applied later in
     * getShape.
     */
    public void setBoundaryRectangle() {
        // Vertices run counter-clockwise from the bottom-left corner.
        float width = getWidth();
        float height = getHeight();
        float[] verts = new float[8];
        verts[0] = 0;
        verts[1] = 0;
        verts[2] = width;
        verts[3] = 0;
        verts[4] = width;
        verts[5] = height;
        verts[6] = 0;
        verts[7] = height;
        shape = new Polygon(verts);
    }

    public void setDeceleration(float value) {
        brake = value;
    }

    public void setMaxSpeed(float value) {
        maxSpeed = value;
    }

    /**
     * The angle is in degrees relative to the current heading, with positive values turning
     * counter-clockwise. The speed is kept.
     */
    public void rotateVelocity(float angle) {
        velocityVec.rotate(angle);
    }

    /**
     * Absolute heading in degrees, unlike rotateVelocity; the speed is kept.
     */
    public void setMotionAngle(float angle) {
        // A zero velocity stays zero, because only the direction changes and not the length.
        velocityVec.setAngleDeg(angle);
    }

    public void setOpacity(float value) {
        // Changes the actor's colour object in place, and draw reads its alpha on the next frame.
        getColor().a = value;
    }

    /**
     * A zero velocity has no direction, so it starts along +x. Otherwise the heading is kept.
     */
    public void setSpeed(float speed) {
        // Example: from rest, setSpeed(5) gives (5, 0). A moving actor at (3, 4) with setSpeed(10)
        // becomes (6, 8).
        if (velocityVec.len() == 0) 
            velocityVec.set(speed, 0);
        else 
            velocityVec.setLength(speed);
    }

    public boolean isActive() {
        return active;
    }
    
    @Override
    public void act(float deltaTime) {
        // Actions run before the clock advances, so an action that resets elapsedTime still sees
        // one frame of progress added afterwards.
        super.act(deltaTime);
        // Pausing freezes only the animation clock; actions keep running.
        if(!paused)
            elapsedTime += deltaTime;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        // The actor's colour supplies the tint and alpha, which setOpacity and fade actions change.
        batch.setColor(c.r, c.g, c.b, c.a);
        // Drawn with the same origin, scale and rotation that getShape applies, so the visual and
        // the collision shape line up.
        if (animation != null && isVisible())
            batch.draw(animation.getKeyFrame(elapsedTime), getX(), getY(), getOriginX(), getOriginY(),
                       getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
