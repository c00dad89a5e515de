/*
 * Builds a Box2D rope scene each time build runs. It empties the world, adds a static box over the
 * scene bounds, a static triangle and a static head bone, then stacks dynamic bones above the
 * head. Each bone is pinned to the previous one by an angle-limited revolute joint. The
 * controller's bone chain is created once, and its Bone objects are reused across builds.
 * fixtureDef and jointDef are single shared definitions rewritten for every body and joint.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public final class PhysicsRopeScene extends SceneBehavior {
    public final FixtureDefinition fixtureDef = new FixtureDefinition();
    public final RevoluteJointDef jointDef = new RevoluteJointDef();
    public float[] stiffnesses = null;
    public float[] dampings = null;

    @Override
    public final void build(SceneController sceneController, SceneState event, SceneState state) {
        PhysicsWorld physics = PhysicsWorld.instance;

        // remove every body and joint left from the previous scene
        {
            // Bodies go first. Box2D destroys a body's joints along with it, so the joint list
            // fetched afterwards holds only what is left.
            World world = physics.world;
            Array<Body> bodies = physics.bodyBuffer;
            bodies.clear();
            world.getBodies(bodies);

            Iterator it2 = bodies.iterator();
            while (it2.hasNext()) {
                world.destroyBody((Body) it2.next());
            }
            bodies.clear();

            Array<Joint> joints = physics.jointBuffer;
            joints.clear();

            world.getJoints(joints);

            it2 = joints.iterator();
            while (it2.hasNext()) {
                world.destroyJoint((Joint) it2.next());
            }
            joints.clear();

        }
        Bounds worldBounds = state.current.content.second;

        // Centre and size come from the bounds: with left -2 and right 2, the centre x is 0 and
        // the width is 4.
        BodyFactory.createBox(BodyDef.BodyType.StaticBody, prepareFixtureDef(1),
                (worldBounds.right - worldBounds.left) * 0.5f + worldBounds.left, (worldBounds.top - worldBounds.bottom) * 0.5f + worldBounds.bottom,
                worldBounds.right - worldBounds.left, worldBounds.top - worldBounds.bottom,
                0
        );

        RopeConfig sceneData = sceneController.setup.config;

        float maxLength = sceneData.ropeLength;
        float width = sceneData.ropeWidth;
        float headY = sceneData.headY;

        float minLength = maxLength * 0.2f;

        // The chain and the per-link arrays are sized by maxLinks only on the first build; later
        // builds keep the existing sizes.
        if (sceneController.chain == null) {
            sceneController.chain = new BoneChain(sceneData.maxLinks);
            this.stiffnesses = new float[sceneData.maxLinks];
            this.dampings = new float[sceneData.maxLinks];
        }

        // static triangular body centred horizontally at y = -1.8
        {
            FixtureDefinition d = prepareFixtureDef(1);
            BodyDef ceilingDef = BodyFactory.bodyDefinition;
            ceilingDef.type = BodyDef.BodyType.StaticBody;
            Vector2 position = ceilingDef.position;
            position.x = (worldBounds.right - worldBounds.left) * 0.5f + worldBounds.left;
            position.y = -1.8f;
            Body ceilingBody = BodyFactory.physics.world.createBody(ceilingDef);

            // The shape lives in native memory and the fixture keeps its own copy, so the shape is
            // disposed right after use.
            PolygonShape shape = new PolygonShape();
            shape.set(new float[]{
                    0, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f,
            });
            d.shape = shape;
            ceilingBody.createFixture(d);
            shape.dispose();
        }

        Bone[] bones = sceneController.chain.links;
        {
            FixtureDefinition bd = prepareFixtureDef(1);
            float boneAngle = 0;
            Body body = BodyFactory.createBox(BodyDef.BodyType.StaticBody, bd, 0, headY, sceneData.ropeLength, sceneData.ropeWidth, boneAngle);
            Bone bone = bones[0];
            // Bone 0 is static and full length, and it anchors the rest of the chain.
            if (bone == null) {
                bone = new Bone();
                bones[0] = bone;
            }
            bone.body = body;
            bone.length = maxLength;
            bone.thickness = width;
        }

        float overlayLength = width + 0.002f;
        float stiffnessRatio = 2.0f;
        float dampingRatio = 1.2f;

        {
            float stiffness = 1;
            float damping = 15f;
            // The arrays are filled from the tip backwards, so the head end is stiffest. With
            // three links, index 2 gets 1 and 15, index 1 gets 2 and 12.5, and index 0 gets 4 and
            // about 10.42.
            for (int i = this.stiffnesses.length - 1; i >= 0; i--) {
                this.stiffnesses[i] = stiffness;
                this.dampings[i] = damping;
                stiffness *= stiffnessRatio;
                damping /= dampingRatio;
            }
        }

        for (int i = 1; i < bones.length; i++) {

            headY += overlayLength;

            float boneAngle = 0;
            Body prevBody = bones[i - 1].body;

            // Lengths shrink linearly, floored at 20% of maxLength. With maxLength 10 and ten
            // bones, bone 9 would be 1 and is raised to 2.
            float length = maxLength - (maxLength / bones.length) * i;
            if (length < minLength) {
                length = minLength;
            }

            float stiffness = this.stiffnesses[i];

            Body body = BodyFactory.createBox(BodyDef.BodyType.DynamicBody, prepareFixtureDef(stiffness), 0, headY, length, width, dampings[i]);
            body.resetMassData();

            Bone bone = bones[i];
            if (bone == null) {
                bone = new Bone();
                bones[i] = bone;
            }
            bone.body = body;
            bone.length = length;
            bone.thickness = width;

            // The one joint definition is overwritten on each pass; createJoint consumes it before
            // the next link changes it.
            RevoluteJointDef jd = this.jointDef;
            jd.bodyA = prevBody;
            jd.bodyB = body;
            jd.localAnchorA.x = 0;
            // Anchor A sits 0.02 beyond half the width on the previous body, and anchor B sits at
            // the new body's lower half-width edge. Rotation is held within ±40 degrees.
            jd.localAnchorA.y = width / 2.0f + 0.02f;
            jd.localAnchorB.x = 0;
            jd.localAnchorB.y = -width / 2.0f;

            jd.enableLimit = true;
            jd.referenceAngle = ((float) Math.toRadians(boneAngle));
            jd.lowerAngle = (float) Math.toRadians(-40);
            jd.upperAngle = (float) Math.toRadians(40);

            physics.world.createJoint(jd);
        }

        // The height span is (bones - 1) × (width + 0.002); five bones of width 0.5 give 2.008.
        sceneController.chain.length = Math.abs(headY - sceneData.headY);
    }

    /**
     * Returns the shared fixtureDef, so each call overwrites the last one's settings; use the
     * result before calling again.
     */
    public final FixtureDefinition prepareFixtureDef(float linearDamping) {
        FixtureDefinition bd = this.fixtureDef;
        bd.linearDamping = linearDamping;
        bd.density = 1;
        return bd;
    }

    @Override
    public final void prepare(SceneController sceneController) {
    }
}
