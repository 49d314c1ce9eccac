/*
 * Moves a world entity along a short queue of target positions and converts points between world
 * space and the entity's own rotated frame. New targets come in through handleClick or
 * validateMove. These either put the target at the front of the steps array (through moveBy, or
 * its twins pushStep and applyStep) or, when the target lies outside the 104-tile scene, jump
 * straight there with resetPath. On each tick, advance and its look-alikes hand steps[0] to the
 * controller once through render, then ask contains whether the entity has arrived; with no steps
 * queued, movement is pinned to steps[0]. The worldView Scene is shared mutable state: several
 * setters write its scene fields, and isStationary and isAtTarget read the scale back.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class PlayerMovement extends LinkedNode implements WorldViewHolder, WorldEntity {
   /**
    * View this entity lives in; the visibility setters write its scene fields, and the offset
    * getters read its sizeX and sizeY.
    */
   public Scene worldView;
   /**
    * The values 38, 2 and 20 of these byte constants are the ones setRunning and setMoveEnabled
    * pass as literals to effects.set.
    */
   static final byte DEFAULT_CODE = 2;
   static final byte DEFAULT_FLAG_A = 38;
   static final int DEFAULT_DELAY = -1200;
   static final byte DEFAULT_FLAG_B = 20;
   /**
    * Equal to the scale stored when an entity is hidden; isStationary and isAtTarget compare scale
    * exactly against this literal, which works only because the same float value is stored.
    */
   static final float EPSILON = 0.01F;
   /**
    * Current position of the entity; final, so it is only ever changed in place, through copyFrom
    * and translate.
    */
   public final Position movement;
   int index;
   /**
    * Ten reusable step slots, all filled by the constructor, so every slot has a non-null
    * PathState; queueing rotates these objects rather than allocating new ones.
    */
   PathState[] steps;
   /**
    * Kept in stored form; most reads multiply it by 399244287 and compare the product, and writes
    * add or subtract fixed constants.
    */
   int stepCount;
   /**
    * Read as worldViewId * 1002309457; a read value of -1 means the entity has no view of its own,
    * and plane lookups then fall back to the main scene.
    */
   int worldViewId;
   FrameSizes mode;
   public EntityDefinition appearance;
   /**
    * The default interpolating mover; render starts a leg from movement toward a step, contains
    * reports arrival, and fill receives coordinate shifts.
    */
   RenderHandler controller;
   /**
    * True once render has been called for the current leg, so each leg starts only once; it is
    * cleared whenever a step is consumed or the path is reset.
    */
   boolean pathFinished;
   static int counter;

   public FrameSizes getMode(int token) {
      try {
         return this.mode;
      } catch (RuntimeException e) {
         // Runtime failures are rethrown wrapped with a short tag naming the method, a pattern
         // that every try block in this class repeats.
         throw ErrorWrapper.wrap(e, "sq.av(" + ')');
      }
   }

   /**
    * Snaps both movement and steps[0] to the given position and empties the queue, with the same
    * effect as restoreState, resetState and resetPath.
    */
   public void loadState(Position position) {
      this.movement.copyFrom(position, -1689383120);
      this.steps[0].position.copyFrom(position, 931951641);
      this.stepCount = 0;
      this.pathFinished = false;
   }

   public PlayerMovement(int index, Scene worldView) {
      this.movement = new Position();
      this.index = 0;
      this.steps = new PathState[10];
      this.stepCount = 0;
      this.worldViewId = -1679008177;
      this.mode = FrameSizes.DEFAULT;
      this.controller = new InterpolatingMover();
      this.pathFinished = false;
      this.index = index * -176479555;
      this.worldView = worldView;
      this.stepCount = 0;

      // Filling every slot here lets the queue code call steps[i].position.copyFrom without null
      // checks.
      for(int stepIndex = 0; stepIndex < 10; ++stepIndex) {
         this.steps[stepIndex] = new PathState();
      }

   }

   public void restoreState(Position position) {
      this.movement.copyFrom(position, -774648920);
      this.steps[0].position.copyFrom(position, 1206658442);
      this.stepCount = 0;
      this.pathFinished = false;
   }

   /**
    * Despite the name, this returns the orientation of movement, the same value getFacing and
    * getHash2 give.
    */
   public static int sizeOf(PlayerMovement player) {
      return Position.getOrientation(player.movement, -750635990);
   }

   /**
    * One tick of path following. With an empty queue, the entity is pinned to steps[0]. Otherwise,
    * render is called once per leg with the tick's cycle, and contains is then polled with
    * movement, the cycle and the read step count. On arrival, stepCount is adjusted and
    * pathFinished is cleared so the next tick starts a fresh leg.
    */
   public void advance(int i) {
      int cycle = i;
      PlayerMovement self = this;
      int guard = -1364310267;
      try {
         if (0 == 399244287 * self.stepCount) {
            if (guard >= -469307214) {
               throw new IllegalStateException();
            }

            // Copying steps[0] into movement keeps an idle entity sitting exactly on its last
            // target.
            self.resetPath(self.steps[0].position, 1210659557);
         } else {
            if (!self.pathFinished) {
               if (guard >= -469307214) {
                  throw new IllegalStateException();
               }

               // Called only on the first tick of a leg; later ticks skip it because pathFinished
               // is then true.
               self.controller.render(self.movement, self.steps[0], cycle, (byte)1);
               self.pathFinished = true;
            }

            if (self.controller.contains(self.movement, cycle, 399244287 * self.stepCount, -86250779)) {
               if (guard >= -469307214) {
                  throw new IllegalStateException();
               }

               self.stepCount -= -2010905601;
               self.pathFinished = false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.aj(" + ')');
      }

   }

   public int getPosX(int token) {
      try {
         return this.movement.getLocalX(1376350042);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ae(" + ')');
      }
   }

   public FrameSizes getCurrentMode() {
      return this.mode;
   }

   /**
    * Plane of the entity's own scene when worldViewId is set and client.scenes holds that id;
    * otherwise the plane of SceneRegistry.mainScene. getLevel and getCurrentPlane run the same
    * lookup.
    */
   @Override
   public int getRegionId(int token) {
      try {
         if (-1 != 1002309457 * this.worldViewId) {
            if (token != 1259627089) {
               throw new IllegalStateException();
            }

            Scene view;
            if (null != (view = WorldViewLookup.find(client.scenes,  worldViewId * 1002309457, 1578086673))) {
               if (token != 1259627089) {
                  throw new IllegalStateException();
               }

               return view.plane * -1445092353;
            }
         }

         return SceneRegistry.mainScene.plane * -1445092353;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.cn(" + ')');
      }
   }

   @Override
   public int getX() {
      return this.movement.getFineX(1522803016);
   }

   /**
    * Stores the definition and copies its width and height into the shared scene. The offset
    * getters read appearance later, so one of the setAppearance methods must run before any of
    * them.
    */
   public void setAppearance(EntityDefinition appearance, int token) {
      try {
         this.appearance = appearance;
         this.worldView.scene.width = appearance.getWidth(437600317);
         this.worldView.scene.height = appearance.getHeight((byte)16);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.aq(" + ')');
      }
   }

   /**
    * Scaled view height plus the appearance height. This throws if appearance is still null, since
    * the constructor never sets it.
    */
   public int getOffsetY(byte flag) {
      try {
         return this.worldView.sizeY * -1912490688 + this.appearance.getHeight((byte) 18);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ap(" + ')');
      }
   }

   public int getOffsetX(byte flag) {
      try {
         return this.worldView.sizeX * -1564234560 + this.appearance.getWidth(437600317);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.aa(" + ')');
      }
   }

   /**
    * Toggles the shared scene between two states. When running is true, the scene is hidden, with
    * its delay set, scale 0.01F and effects set; otherwise it is shown, with delay 0, scale 1.0F
    * and effects reset. basePlane is written from the view's plane in both cases.
    */
   public void setMoveEnabled(boolean running) {
      this.worldView.scene.basePlane = this.worldView.plane * 947781918;
      if (running) {
         this.worldView.scene.visible = false;
         this.worldView.scene.delay = 1898710648;
         this.worldView.scene.scale = 0.01F;
         this.worldView.scene.effects.set((byte) 38, (byte) 2, (byte) 20, (byte) 127);
      } else {
         this.worldView.scene.visible = true;
         this.worldView.scene.delay = 0;
         this.worldView.scene.scale = 1.0F;
         this.worldView.scene.effects.reset();
      }

   }

   /**
    * Translates every step slot, including unused ones, and movement by the same x and y, then
    * passes that offset to the controller so a leg in progress moves with them. If steps is
    * non-empty, z must exceed 625311657 or the loop throws.
    */
   public void shift(int x, int y, int z) {
      try {
         for(int stepIndex = 0; stepIndex < this.steps.length; ++stepIndex) {
            if (z <= 625311657) {
               throw new IllegalStateException();
            }

            Position.translate(this.steps[stepIndex].position, x, y, -1172637217);
         }

         Position.translate(this.movement, x, y, -1172637217);
         this.controller.fill(x, y, (short) 24575);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ax(" + ')');
      }
   }

   /**
    * Queues a target only when both scene coordinates lie in 0..103. For example, sceneX 50 with
    * sceneY 120 falls through to resetPath and jumps there, while 50,60 is queued with the
    * absolute fine-coordinate distance from steps[0].
    */
   public final void handleClick(Position position, int token) {
      try {
         int sceneX = position.getSceneX(1853949333);
         int sceneY = position.getSceneY((byte) -74);
         // Targets inside the 104x104 scene are queued, others reset the path
         if (sceneX >= 0 && sceneX < 104) {
            if (token != -520690635) {
               return;
            }

            if (sceneY >= 0) {
               if (token != -520690635) {
                  return;
               }

               if (sceneY < 104) {
                  int deltaX = position.getFineX(1522803016) - this.steps[0].position.getFineX(1522803016);
                  int deltaY = position.getFineY(-118505638) - this.steps[0].position.getFineY(-749527119);
                  this.moveBy(position, Math.abs(deltaX), Math.abs(deltaY), (short) 18589);
                  return;
               }
            }
         }

         this.resetPath(position, -1102821043);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.aw(" + ')');
      }
   }

   /**
    * Hard jump: movement and the front slot both become the position, and the queue is emptied, so
    * the next tick only pins the entity in place.
    */
   public void resetPath(Position position, int token) {
      try {
         this.movement.copyFrom(position, 884704278);
         this.steps[0].position.copyFrom(position, -1322467287);
         this.stepCount = 0;
         this.pathFinished = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ar(" + ')');
      }
   }

   @Override
   public int getWorldViewSize() {
      if (-1 != 1002309457 * this.worldViewId) {
         Scene view;
         if (null != (view = WorldViewLookup.find(client.scenes,  worldViewId * 835901909, 618616264))) {
            return view.plane * 1576459845;
         }
      }

      return SceneRegistry.mainScene.plane * -428564059;
   }

   public final void hook(int x, int y) {
   }

   /**
    * True exactly when the scene scale equals 0.01F, as set by the hiding branch of the visibility
    * setters.
    */
   public boolean isStationary(byte flag) {
      try {
         boolean stationary;
         if (0.01F == this.worldView.scene.scale) {
            if (flag == 2) {
               throw new IllegalStateException();
            }

            stationary = true;
         } else {
            stationary = false;
         }

         return stationary;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.an(" + ')');
      }
   }

   @Override
   public Scene getWorldView() {
      return this.worldView;
   }

   /**
    * Puts a new target at the front of the queue. The count is adjusted only while its read value
    * is below 9, so once the queue is full the slot at index 9 is recycled and its old target is
    * lost. The loop then moves the slot at the counted index to the front and shifts the others
    * back by one: with a read count of 2, [A,B,C] becomes [C,A,B], and C is then overwritten.
    */
   void pushStep(Position position, int x, int y) {
      int stepIndex;
      if (399244287 * this.stepCount < 9) {
         this.stepCount -= 2010905601;
      }

      for(stepIndex = this.stepCount * 399244287; stepIndex > 0; --stepIndex) {
         PathState swap = this.steps[stepIndex];
         this.steps[stepIndex] = this.steps[stepIndex - 1];
         this.steps[stepIndex - 1] = swap;
      }

      this.steps[0].position.copyFrom(position, -739233062);
      // Stamps the step with the client cycle in stored form.
      this.steps[0].cycle = -582766745 * client.cycle;
   }

   @Override
   public int getEntityX() {
      return this.movement.getFineX(1522803016);
   }

   public void setRunning(boolean running, int token) {
      try {
         this.worldView.scene.basePlane = -1445092353 * this.worldView.plane;
         if (running) {
            if (token == 229131153) {
               throw new IllegalStateException();
            }

            this.worldView.scene.visible = false;
            this.worldView.scene.delay = DEFAULT_DELAY;
            this.worldView.scene.scale = 0.01F;
            this.worldView.scene.effects.set((byte) 38, (byte) 2, (byte) 20, (byte) 127);
         } else {
            this.worldView.scene.visible = true;
            this.worldView.scene.delay = 0;
            this.worldView.scene.scale = 1.0F;
            this.worldView.scene.effects.reset();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ao(" + ')');
      }
   }

   /**
    * Static form of advance for a given entity, with x as the cycle passed to render and contains.
    */
   public static void tickMovement(PlayerMovement player, int x) {
      if (player == null) {
         ((WorldEntity) player).getWorldView();
      }

      if (0 == 399244287 * player.stepCount) {
         player.resetPath(player.steps[0].position, 112390923);
      } else {
         if (!player.pathFinished) {
            player.controller.render(player.movement, player.steps[0], x, (byte)1);
            player.pathFinished = true;
         }

         if (player.controller.contains(player.movement, x, 399244287 * player.stepCount, -86250779)) {
            player.stepCount -= -2010905601;
            player.pathFinished = false;
         }
      }

   }

   @Override
   public int getEntityY() {
      return this.movement.getFineY(942731050);
   }

   @Override
   public int getCurrentY() {
      return this.movement.getFineY(105061214);
   }

   @Override
   public int getLevel() {
      if (-1 != 1002309457 * this.worldViewId) {
         Scene view;
         if (null != (view = WorldViewLookup.find(client.scenes,  worldViewId * 1002309457, 922472968))) {
            return view.plane * -1445092353;
         }
      }

      return SceneRegistry.mainScene.plane * -1445092353;
   }

   /**
    * Returns movement when no steps are queued and the front step otherwise, as getState does. The
    * returned Position is the live object, so changing it changes the entity.
    */
   public static Position getActiveState(PlayerMovement player, int token) {
      if (player == null) {
         return player.getState(token);
      } else {
         try {
            Position state;
            if (399244287 * player.stepCount == 0) {
               if (token <= -1573007021) {
                  throw new IllegalStateException();
               }

               state = player.movement;
            } else {
               state = player.steps[0].position;
            }

            return state;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sq.as(" + ')');
         }
      }
   }

   @Override
   public int getCurrentPlane() {
      if (-1 != 1002309457 * this.worldViewId) {
         Scene view;
         if (null != (view = WorldViewLookup.find(client.scenes,  worldViewId * 1002309457, 1729668925))) {
            return view.plane * -1445092353;
         }
      }

      return SceneRegistry.mainScene.plane * -1445092353;
   }

   @Override
   public int getY(int token) {
      try {
         return this.movement.getFineX(1522803016);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.co(" + ')');
      }
   }

   /**
    * Same state switch as setRunning, but with its own byte values for effects.set and no wrapper.
    */
   public void setWalking(boolean running) {
      this.worldView.scene.basePlane = -1445092353 * this.worldView.plane;
      if (running) {
         this.worldView.scene.visible = false;
         this.worldView.scene.delay = DEFAULT_DELAY;
         this.worldView.scene.scale = 0.01F;
         this.worldView.scene.effects.set((byte) -1690545924, (byte) 2, (byte) 20, (byte) 127);
      } else {
         this.worldView.scene.visible = true;
         this.worldView.scene.delay = 0;
         this.worldView.scene.scale = 1.0F;
         this.worldView.scene.effects.reset();
      }

   }

   public void setRunningFlag(boolean running) {
      this.worldView.scene.basePlane = -1491548495 * this.worldView.plane;
      if (running) {
         this.worldView.scene.visible = false;
         this.worldView.scene.delay = DEFAULT_DELAY;
         this.worldView.scene.scale = 0.01F;
         this.worldView.scene.effects.set((byte) 30899413, (byte) 2, (byte) 20, (byte) -969367351);
      } else {
         this.worldView.scene.visible = true;
         this.worldView.scene.delay = 0;
         this.worldView.scene.scale = 1.0F;
         this.worldView.scene.effects.reset();
      }

   }

   /**
    * Same exact scale test as isStationary.
    */
   public boolean isAtTarget() {
      return 0.01F == this.worldView.scene.scale;
   }

   public int getMoveCount() {
      return this.movement.getLocalX(-362714576);
   }

   public void setModeField(FrameSizes mode) {
      this.mode = mode;
   }

   public int getHash2() {
      return Position.getOrientation(this.movement, -1181676192);
   }

   /**
    * Stores the name under token in the given folder's names map; this touches no PlayerMovement
    * state.
    */
   public static void putName(FolderNames cacheFolders, int token, String name) {
      cacheFolders.names.put(token, name);
   }

   /**
    * Same choice as getState, without the wrapper; getMoveStateAlt repeats it.
    */
   public Position getMoveState() {
      return 399244287 * this.stepCount == 0 ? this.movement : this.steps[0].position;
   }

   public Position getMoveStateAlt() {
      return 399244287 * this.stepCount == 0 ? this.movement : this.steps[0].position;
   }

   public void setAppearanceA(EntityDefinition appearance) {
      this.appearance = appearance;
      this.worldView.scene.width = appearance.getWidth(437600317);
      this.worldView.scene.height = appearance.getHeight((byte)62);
   }

   public void setAppearanceB(EntityDefinition appearance) {
      this.appearance = appearance;
      this.worldView.scene.width = appearance.getWidth(437600317);
      this.worldView.scene.height = appearance.getHeight((byte)107);
   }

   /**
    * Same front-insertion as pushStep: the count is adjusted while its read value is below 9,
    * slots are rotated, and the target and cycle are stamped into steps[0]. The x and y distances
    * handed in by handleClick and validateMove are not read here. If mask is 255 or less while
    * slots remain to rotate, the method returns mid-rotation without storing the target.
    */
   void moveBy(Position position, int x, int y, short mask) {
      try {
         int stepIndex;
         if (399244287 * this.stepCount < 9) {
            this.stepCount -= 2010905601;
         }

         for(stepIndex = this.stepCount * 399244287; stepIndex > 0; --stepIndex) {
            if (mask <= 255) {
               return;
            }

            PathState swap = this.steps[stepIndex];
            this.steps[stepIndex] = this.steps[stepIndex - 1];
            this.steps[stepIndex - 1] = swap;
         }

         this.steps[0].position.copyFrom(position, -108807946);
         this.steps[0].cycle = -582766745 * client.cycle;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.au(" + ')');
      }
   }

   /**
    * Same tick as advance, except that the emptiness test multiplies stepCount by -1794591658.
    */
   public final void stepOnce(int token) {
      if (0 == -1794591658 * this.stepCount) {
         this.resetPath(this.steps[0].position, 1903125673);
      } else {
         if (!this.pathFinished) {
            this.controller.render(this.movement, this.steps[0], token, (byte)1);
            this.pathFinished = true;
         }

         if (this.controller.contains(this.movement, token, 399244287 * this.stepCount, -86250779)) {
            this.stepCount -= -2010905601;
            this.pathFinished = false;
         }
      }

   }

   @Override
   public int getCurrentX() {
      return this.movement.getFineX(1522803016);
   }

   @Override
   public int getWorldY() {
      return this.movement.getFineY(1800407618);
   }

   @Override
   public int getPositionY(byte flag) {
      try {
         return this.movement.getFineY(-1135284845);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.cz(" + ')');
      }
   }

   /**
    * Builds the entity transform from movement's orientation, converted to radians, and its fine x
    * and y. It inverts the transform, projects the point (x, 0, y) through it, then adds the
    * offsets back. The pooled matrix goes back to the pool only after the result is computed.
    */
   public Vector3 buildModelI(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 108);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, -753517287), (byte) 84), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(1678003022), -1204071038);
      matrix.setFromTransform(model, -1983089596);
      matrix.invertChecked(-1110574647);
      model.resetParts(1758020969);
      Vector3 result = matrix.projectPoint((float)x, 0.0F, (float)y, -484333039);
      // The offsets are added after projection; the buildModel, A, B, C, D and L variants subtract
      // them before projecting through the transform without inverting it.
      Vector3.translate(result, (float)this.getOffsetX((byte) 3), 0.0F, (float)this.getOffsetY((byte) 13), (short) 27984);
      matrix.pushToPool(-810507251);
      return result;
   }

   public int getOffsetYAlt() {
      return this.worldView.sizeY * -1912490688 + this.appearance.getHeight((byte) 75);
   }

   /**
    * Plain mode assignment on the given entity.
    */
   public static void setModeOf(PlayerMovement player, FrameSizes mode) {
      if (player == null) {
         player.getCurrentMode();
      }

      player.mode = mode;
   }

   public int getScaledOffsetY() {
      return this.worldView.sizeY * 698509196 + this.appearance.getHeight((byte) 39);
   }

   public static int getBaseXOf(PlayerMovement player, byte flag) {
      if (player == null) {
         player.getBaseX(flag);
      }

      try {
         return Position.getOrientation(player.movement, 232181038);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.af(" + ')');
      }
   }

   /**
    * Static variant: subtracts the X and Y offsets from the point, then projects it through the
    * entity transform without inversion.
    */
   public static Vector3 buildModelL(PlayerMovement player, int x, int y) {
      if (player == null) {
         player.isAtTarget();
      }

      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 40);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(player.movement, -1174899428), (byte) 113), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)player.movement.getFineX(1522803016), 0.0F, (float)player.movement.getFineY(253093637), 384567817);
      int relativeX = x - player.getOffsetX((byte)3);
      int relativeY = y - player.getOffsetY((byte)120);
      matrix.setFromTransform(model, 1102216523);
      model.resetParts(1138607258);
      Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, -36862379);
      matrix.pushToPool(-810507251);
      return result;
   }

   /**
    * Same shift as shift(x, y, z), but without the z check or wrapper.
    */
   public void updateSteps(int x, int y) {
      for(int stepIndex = 0; stepIndex < this.steps.length; ++stepIndex) {
         Position.translate(this.steps[stepIndex].position, x, y, -1172637217);
      }

      Position.translate(this.movement, x, y, -1172637217);
      this.controller.fill(x, y, (short) 14648);
   }

   /**
    * Same bounds rule as handleClick: a target inside the 104-by-104 scene is queued through
    * moveBy, and anything outside resets the path to it.
    */
   public final void validateMove(Position position) {
      int sceneX = position.getSceneX(-117497699);
      int sceneY = position.getSceneY((byte) -9);
      if (sceneX >= 0 && sceneX < 104) {
         if (sceneY < 0 || sceneY >= 104) {
            this.resetPath(position, -2025519282);
            return;
         }

         int deltaX = position.getFineX(1522803016) - this.steps[0].position.getFineX(1522803016);
         int deltaY = position.getFineY(2065441102) - this.steps[0].position.getFineY(-707585063);
         this.moveBy(position, Math.abs(deltaX), Math.abs(deltaY), (short) 5928);
         return;
      }

      this.resetPath(position, -2025519282);
   }

   /**
    * Offset-relative point to world: x and y minus getOffsetX and getOffsetY are projected through
    * the entity's forward transform.
    */
   public static Vector3 buildModel(PlayerMovement player, int x, int y, byte flag) {
      if (player == null) {
         return player.buildModelK(x, x, flag);
      } else {
         try {
            CompositeModel model = new CompositeModel();
            Matrix4 matrix = MiscUtil.popPooled((byte) 92);
            model.primary.set(AngleMath.toRadians(Position.getOrientation(player.movement, 367687359), (byte) 102), 0.0F, 0.0F, -1649396250);
            model.secondary.set((float)player.movement.getFineX(1522803016), 0.0F, (float)player.movement.getFineY(1643079784), -1711438361);
            int relativeX = x - player.getOffsetX((byte)3);
            int relativeY = y - player.getOffsetY((byte)92);
            matrix.setFromTransform(model, -311587007);
            model.resetParts(2109666250);
            Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, 704516931);
            matrix.pushToPool(-810507251);
            return result;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sq.al(" + ')');
         }
      }
   }

   public int getFacing() {
      return Position.getOrientation(this.movement, 1486090756);
   }

   /**
    * Static copy of pushStep acting on the given entity.
    */
   public static void applyStep(PlayerMovement player, Position position, int x, int y) {
      int stepIndex;
      if (399244287 * player.stepCount < 9) {
         player.stepCount -= 2010905601;
      }

      for(stepIndex = player.stepCount * 399244287; stepIndex > 0; --stepIndex) {
         PathState swap = player.steps[stepIndex];
         player.steps[stepIndex] = player.steps[stepIndex - 1];
         player.steps[stepIndex - 1] = swap;
      }

      player.steps[0].position.copyFrom(position, 1408640745);
      player.steps[0].cycle = -582766745 * client.cycle;
   }

   public void setMode(FrameSizes mode) {
      this.mode = mode;
   }

   public FrameSizes getActiveMode() {
      return this.mode;
   }

   public int getOffsetXAlt() {
      return this.worldView.sizeX * -1564234560 + this.appearance.getWidth(437600317);
   }

   public final void stepAlt(int token) {
      if (0 == 399244287 * this.stepCount) {
         this.resetPath(this.steps[0].position, 1453278152);
      } else {
         if (!this.pathFinished) {
            this.controller.render(this.movement, this.steps[0], token, (byte)1);
            this.pathFinished = true;
         }

         if (this.controller.contains(this.movement, token, 399244287 * this.stepCount, -86250779)) {
            this.stepCount -= -2010905601;
            this.pathFinished = false;
         }
      }

   }

   /**
    * Same tick as advance, except that the emptiness test multiplies stepCount by -265742550.
    */
   public final void stepAlt2(int token) {
      if (0 == -265742550 * this.stepCount) {
         this.resetPath(this.steps[0].position, 220761055);
      } else {
         if (!this.pathFinished) {
            this.controller.render(this.movement, this.steps[0], token, (byte)1);
            this.pathFinished = true;
         }

         if (this.controller.contains(this.movement, token, 399244287 * this.stepCount, -86250779)) {
            this.stepCount -= -2010905601;
            this.pathFinished = false;
         }
      }

   }

   /**
    * Same forward projection as buildModel, using this entity; buildModelB, C and D repeat it with
    * only different argument constants.
    */
   public Vector3 buildModelA(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 56);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, -1215861262), (byte) 127), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(1590332432), 751781955);
      int relativeX = x - this.getOffsetX((byte)3);
      int relativeY = y - this.getOffsetY((byte)75);
      matrix.setFromTransform(model, -1625120396);
      model.resetParts(1506567451);
      Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, 487489338);
      matrix.pushToPool(-810507251);
      return result;
   }

   @Override
   public int getWorldX() {
      return this.movement.getFineX(1522803016);
   }

   public Vector3 buildModelB(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 103);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 645011263), (byte) 107), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-317031126), 1612445415);
      int relativeX = x - this.getOffsetX((byte)3);
      int relativeY = y - this.getOffsetY((byte)62);
      matrix.setFromTransform(model, 1368907288);
      model.resetParts(1975087485);
      Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, -251220228);
      matrix.pushToPool(-810507251);
      return result;
   }

   public Vector3 buildModelC(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 42);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 571283441), (byte) 104), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-41382395), -800816180);
      int relativeX = x - this.getOffsetX((byte)3);
      int relativeY = y - this.getOffsetY((byte)72);
      matrix.setFromTransform(model, -93030176);
      model.resetParts(1169696263);
      Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, 1637577801);
      matrix.pushToPool(-810507251);
      return result;
   }

   public Vector3 buildModelD(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 16);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, -2056301418), (byte) 111), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-407295036), 173400639);
      int relativeX = x - this.getOffsetX((byte)3);
      int relativeY = y - this.getOffsetY((byte)123);
      matrix.setFromTransform(model, 1475838553);
      model.resetParts(1188566178);
      Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, 1475536333);
      matrix.pushToPool(-810507251);
      return result;
   }

   /**
    * Inverse-direction variant: projects through the inverted transform, then adds the offsets, as
    * buildModelI does.
    */
   public Vector3 buildModelE(int x, int y, int z) {
      try {
         CompositeModel model = new CompositeModel();
         Matrix4 matrix = MiscUtil.popPooled((byte) 105);
         model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 1582624692), (byte) 77), 0.0F, 0.0F, -1649396250);
         model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(767773773), -304831573);
         matrix.setFromTransform(model, 188331784);
         matrix.invertChecked(140618226);
         model.resetParts(1845690523);
         Vector3 result = matrix.projectPoint((float)x, 0.0F, (float)y, -701120292);
         Vector3.translate(result, (float)this.getOffsetX((byte)3), 0.0F, (float)this.getOffsetY((byte)59), (short) 12030);
         matrix.pushToPool(-810507251);
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.ac(" + ')');
      }
   }

   /**
    * Same inverse projection as buildModelI; buildModelG and H repeat it.
    */
   public Vector3 buildModelF(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 45);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, -1937137304), (byte) 110), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-1273086330), -978204157);
      matrix.setFromTransform(model, -667973493);
      matrix.invertChecked(-846228105);
      model.resetParts(1702248125);
      Vector3 result = matrix.projectPoint((float)x, 0.0F, (float)y, -149497142);
      Vector3.translate(result, (float)this.getOffsetX((byte)3), 0.0F, (float)this.getOffsetY((byte)122), (short) 5441);
      matrix.pushToPool(-810507251);
      return result;
   }

   /**
    * Assigns the mode on the given entity through a wrapped try block, like setModeChecked.
    */
   public static void setModeCheckedOf(PlayerMovement player, FrameSizes mode, int token) {
      if (player == null) {
         player.setModeChecked(mode, token);
      }

      try {
         player.mode = mode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.am(" + ')');
      }

   }

   public Vector3 buildModelG(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 49);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 564718429), (byte) 67), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-1608179903), 1604731565);
      matrix.setFromTransform(model, 521365957);
      matrix.invertChecked(-490014842);
      model.resetParts(1819362419);
      Vector3 result = matrix.projectPoint((float)x, 0.0F, (float)y, 458353870);
      Vector3.translate(result, (float)this.getOffsetX((byte)3), 0.0F, (float)this.getOffsetY((byte)116), (short) 19656);
      matrix.pushToPool(-810507251);
      return result;
   }

   public Vector3 buildModelH(int x, int y) {
      CompositeModel model = new CompositeModel();
      Matrix4 matrix = MiscUtil.popPooled((byte) 96);
      model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 311080351), (byte) 107), 0.0F, 0.0F, -1649396250);
      model.secondary.set((float)this.movement.getFineX(1522803016), 0.0F, (float)this.movement.getFineY(-658529619), 1663428802);
      matrix.setFromTransform(model, 745255356);
      matrix.invertChecked(-2065769393);
      model.resetParts(1503863906);
      Vector3 result = matrix.projectPoint((float)x, 0.0F, (float)y, -304703500);
      Vector3.translate(result, (float)this.getOffsetX((byte)3), 0.0F, (float)this.getOffsetY((byte)70), (short) 26506);
      matrix.pushToPool(-810507251);
      return result;
   }

   /**
    * Delegates to getY, so it returns fine x.
    */
   @Override
   public int getYAlt() {
      return this.getY(-77408734);
   }

   /**
    * Delegates to getPositionY, so it returns fine y.
    */
   @Override
   public int getXAlt() {
      return this.getPositionY((byte)26);
   }

   /**
    * Passes the token value getRegionId accepts, so the plane lookup runs without throwing.
    */
   @Override
   public int getPlane() {
      return this.getRegionId(1259627089);
   }

   @Override
   public float getFloatX() {
      // Multiplies the raw x in int arithmetic, so the product wraps before it is widened to
      // float.
      return this.movement.x * -1828580065;
   }

   @Override
   public float getFloatY() {
      return this.movement.y * -1101149553;
   }

   /**
    * Front step when the queue is non-empty, otherwise the current position; either way, the live
    * object is returned.
    */
   public Position getState(int token) {
      try {
         Position state;
         if (399244287 * this.stepCount == 0) {
            if (token <= -1573007021) {
               throw new IllegalStateException();
            }

            state = this.movement;
         } else {
            state = this.steps[0].position;
         }

         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.as(" + ')');
      }
   }

   public void setModeChecked(FrameSizes mode, int token) {
      try {
         this.mode = mode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.am(" + ')');
      }

   }

   public static void resetState(PlayerMovement player, Position position) {
      player.movement.copyFrom(position, 766833268);
      player.steps[0].position.copyFrom(position, 1252802083);
      player.stepCount = 0;
      player.pathFinished = false;
   }

   /**
    * Passes a z above 625311657, which shift requires for its per-step check to pass.
    */
   public void shiftBy(int x, int y) {
      this.shift(x, y, 925392038);
   }

   public int getBaseX(byte flag) {
      try {
         return Position.getOrientation(this.movement, 232181038);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.af(" + ')');
      }
   }

   public Vector3 buildModelJ(int x, int y) {
      return buildModel(this, x, y, (byte) -112);
   }

   /**
    * Variant that builds the transform from local rather than fine coordinates and subtracts
    * getBaseX and getOffsetX from the point before projecting.
    */
   public Vector3 buildModelK(int x, int y, byte flag) {
      try {
         CompositeModel model = new CompositeModel();
         Matrix4 matrix = MiscUtil.popPooled((byte) 92);
         model.primary.set(AngleMath.toRadians(Position.getOrientation(this.movement, 367687359), (byte) 102), 0.0F, 0.0F, -1649396250);
         model.secondary.set(this.movement.getLocalX(1522803016), 0.0F, (float)this.movement.getLocalY(1643079784), -1711438361);
         int relativeX = x - this.getBaseX((byte)3);
         int relativeY = y - this.getOffsetX((byte)92);
         matrix.setFromTransform(model, -311587007);
         model.resetParts(2109666250);
         Vector3 result = matrix.projectPoint((float)relativeX, 0.0F, (float)relativeY, 704516931);
         matrix.pushToPool(-810507251);
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "sq.al(" + ')');
      }
   }
   // Fine y: with getY(int), which gives fine x, this is the pair RestRequest builds bounds from.
   public int getX(byte guard) {
      return this.movement.getFineY(1522803016);
   }

   // The orientation the entity's footprint is turned by.
   public static int getSize(PlayerMovement player, byte guard) {
      return Position.getOrientation(player.movement, 0);
   }

   /**
    * Sets mode on the given entity; guard is not read.
    */
   public static void applySize(PlayerMovement player, FrameSizes mode, int guard) {
      player.mode = mode;
   }

   // Takes the entity out of its world view's table and drops its own view.
   public void release() {
      // Removing from values() drops an entry whose value is this entity from the table of the
      // scene found by worldViewId.
      Scene.getByIndex(1002309457 * this.worldViewId).worldEntityList.entries.values().remove(this);
      client.scenes.views.remove(this.worldView.getId());
   }
}
