package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.net.URL;

import net.runelite.api.GameEngine;
import net.runelite.api.events.FocusChanged;

// Most int and long fields are stored multiplied by fixed constants and decoded at every read.
public abstract class GameApplet extends Applet implements Runnable, FocusListener, WindowListener, GameEngine {
	/**
	 * Counts launches made while another instance is already active. initLauncher and launchApplet
	 * compare it with 3: below that they reload the page, and from there on they show the
	 * already-loaded error page.
	 */
	static int loadAttempts;
	/**
	 * Counter stepped by each display pass. When it passes 50, the canvas size, visibility and
	 * location are applied again and a bar redraw is requested.
	 */
	static int resizeDelay;
	/**
	 * Shared loader. Its thread is started by the first launch and it is shut down during
	 * shutdown. It is created lazily, so repeated launches reuse one loader.
	 */
	protected static ClientLoader loader;
	/**
	 * Rate figure that the display pass derives from the time spanned by the last 32 frames.
	 */
	protected static int cycleRate;
	/**
	 * Passed, through its multiplier, to the timer's waitCycles in the checkJavaVersion loops.
	 */
	protected static int clientId = -905724468;
	protected static String pageTitle;
	/**
	 * Set the first time drawBackground clears the applet area, so later paints skip the clear.
	 */
	public boolean backgroundCleared = false;
	/**
	 * Clock reading from the previous measureGcLoad call. The next call subtracts it to get the
	 * elapsed interval.
	 */
	static long lastGcSampleTime;
	/**
	 * Preferred frame width. Layout caps the frame at the smaller of this value and the available
	 * width. The setRequestedSize family and applyStretchResize write it.
	 */
	int requestedWidth;
	/**
	 * Height of the whole area the frame is placed in, raised to at least minHeight. The bars fill
	 * whatever the frame does not cover.
	 */
	protected int canvasHeight;
	/**
	 * Zero means the main loop runs with no end set. Any other value is the Clock time at which
	 * the loop exits. stop sets it 4000 ahead, while start and the cancel methods zero it again.
	 */
	static long shutdownDeadline;
	/**
	 * System clipboard. It stays null until initClipboard or initClipboardB runs, and the copy
	 * methods assume it has been set.
	 */
	Clipboard clipboard;
	/**
	 * Interval argument handed to the timer's waitCycles in the checkJavaVersion loops. Runtimes
	 * that pass the vendor check overwrite it.
	 */
	static int cycleInterval;
	/**
	 * Ring of the last 32 frame timestamps, indexed by ScriptStack.cycleIndex. The slot about to
	 * be overwritten holds the time of the frame 32 passes earlier.
	 */
	static long[] cycleTimes;
	/**
	 * Ring of the last 32 tick timestamps, indexed by FrameSet.pollIndex and filled the same way
	 * as cycleTimes.
	 */
	static long[] pollTimes;
	/**
	 * Font for the loading-bar text. It is created on the first drawProgressBar call and dropped
	 * by clearCachedImages, together with its metrics.
	 */
	static Font messageFont;
	static FontMetrics messageFontMetrics;
	/**
	 * Surface the frame is drawn to. Layout passes replace it, and a canvas rebuild keeps it when
	 * the size is unchanged. It is static, so every instance shares one surface.
	 */
	public static RasterBuffer renderer;
	/**
	 * Written from the AWT focus callbacks and read by the loop thread. Each tick copies it into
	 * DefinitionLoader.focused while holding this object's lock.
	 */
	static volatile boolean hasFocus;
	/**
	 * Single input manager shared by every instance. On each canvas swap it is detached from the
	 * old canvas and attached to the new one.
	 */
	protected static InputManager inputManager;
	static long lastGcCollectionTime;
	/**
	 * Set by the first shutdown call. Later shutdown calls return at once, and start, stop, paint
	 * and destroy do nothing while it is set.
	 */
	static boolean shuttingDown;
	/**
	 * Width of the drawn frame, shared with the rest of the client. The matching height lives in
	 * FontLoader.frameHeight.
	 */
	public static int frameWidth;
	/**
	 * Width of the whole area in which the frame is centered. It is at least minWidth.
	 */
	protected int canvasWidth;
	/**
	 * System event queue looked up by the constructor. It is null when the lookup failed, and the
	 * event posting methods then do nothing.
	 */
	final EventQueue eventQueue;
	/**
	 * Last render flag requested. The setters act only when a new value differs from this one.
	 */
	protected boolean renderEnabled = false;
	/**
	 * Set by paint when a full-frame exposure arrives more than 1000 after the last canvas
	 * rebuild. The next display pass consumes it through repaintFull.
	 */
	volatile boolean repaintRequested;
	/**
	 * Horizontal offset of the frame within the area. Layout sets it to half the spare width so
	 * the frame is centered. canvasY stays 0, so any spare height goes to the bottom bar.
	 */
	int canvasX;
	/**
	 * Makes the error-page methods one-shot: only the first reported code is printed and shown.
	 */
	boolean errorReported = false;
	/**
	 * True when assertions are disabled for this class.
	 */
	static final boolean assertionsOff;
	/**
	 * Lower bounds on the available area. A container smaller than these is laid out as if it had
	 * this size.
	 */
	int minWidth;
	int minHeight;
	int canvasY;
	int requestedHeight;
	/**
	 * Frame the client is hosted in when it runs outside a browser. When it is non-null it becomes
	 * the parent container: its insets are subtracted from the available size and added to canvas
	 * and bar positions.
	 */
	Frame parentFrame;
	Canvas canvas;
	/**
	 * Asks the next display pass to repaint the bars and tells onDisplayStateChanged that a redraw
	 * is due. The display pass clears it at its end.
	 */
	volatile boolean redrawRequested;
	/**
	 * Forces a relayout on the next size check even when the available size is unchanged. Size
	 * requests and canvas swaps set it, and each relayout triggered by the check clears it.
	 */
	boolean layoutDirty;
	/**
	 * Matches the 32-entry timestamp rings and the 0x1f mask that wraps their indices.
	 */
	static final int SAMPLE_COUNT = 32;
	/**
	 * Clock time of the last canvas rebuild. paint ignores full exposures within 1000 of it, so
	 * the exposure caused by the rebuild does not trigger a second full repaint.
	 */
	volatile long lastLayoutTime;
	/**
	 * Created lazily by getOverlay and its aliases. Each canvas swap moves it onto the new canvas.
	 */
	OverlayWidget overlay;
	/**
	 * The one applet allowed to run. start, stop, paint and destroy act only when called on it,
	 * and later launches find it set and are turned away.
	 */
	static GameApplet activeInstance;
	/**
	 * Thread that entered run. isClientThread compares the current thread against it.
	 */
	public Thread clientThread;
	public static ImageCache mainBuffer;

	static {
		// Starting values. Both timestamp rings start zeroed, so until 32 samples exist a pass
		// finds an empty slot and computes no rate.
		cycleRate = 0;
		activeInstance = null;
		loadAttempts = 0;
		shutdownDeadline = 0L;
		shuttingDown = false;
		cycleInterval = 1107828391;
		cycleTimes = new long[32];
		pollTimes = new long[32];
		resizeDelay = 823581052;
		hasFocus = true;
		inputManager = new InputManager();
		lastGcCollectionTime = -2043163903533581497L;
		lastGcSampleTime = 5278439910111169429L;
		assertionsOff = !GameApplet.class.desiredAssertionStatus();
	}

	/**
	 * Requests a relayout on the next size check without touching the current canvas.
	 */
	final void markLayoutDirty() {
		layoutDirty = true;
	}

	/**
	 * Records a new requested frame size and marks the layout dirty when either dimension differs
	 * from the stored one. With stretched mode on and the client resized, the real dimensions
	 * replace both arguments, so callers cannot set a different size in that mode.
	 */
	protected final void updateCanvasSize(int width, int height, int guard) {
		if (ClientHolder.instance.isStretchedEnabled() && ClientHolder.instance.isResized()) {
			Dimension realDimensions = ClientHolder.instance.getRealDimensions();
			width = realDimensions.width;
			height = realDimensions.height;
		}

		int newHeight = height;
		int newWidth = width;
		GameApplet applet = this;
		int check = -647380085;

		try {
			// A changed width marks the layout dirty at once. An equal width reaches the height
			// test, so a request with the same width and a new height is still marked.
			if (-781474803 * applet.requestedWidth == newWidth) {
				if (check == 1342351555) {
					return;
				}

				if (-1487056279 * applet.requestedHeight != newHeight) {
					applet.markLayoutDirtyC(-1506314982);
				}
			} else {
				applet.markLayoutDirtyC(-1506314982);
			}

			// Both dimensions are stored even when unchanged, so the fields always hold the last
			// request.
			applet.requestedWidth = newWidth * -352630075;
			applet.requestedHeight = newHeight * -89301543;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a fixed tag through ErrorWrapper. The
			// other methods in this class that end in the same catch use the same pattern.
			throw ErrorWrapper.wrap(e, "bk.am(" + ')');
		}
	}

	/**
	 * Paces the loop against the AWT queue. In software rendering it waits while events are
	 * pending, then posts an action event from source so that a later pass follows the queued
	 * input. The installed draw callbacks run with the overlay color afterwards, whether or not
	 * GPU rendering is on.
	 */
	final void pumpEvents(Object source, int guard) {
		if (!ClientHolder.instance.isGpu() && eventQueue != null) {
			// Bounded wait of at most 50 one-millisecond sleeps, so a queue that never empties
			// delays the pass by roughly 50 ms instead of blocking it.
			for (int attempt = 0; attempt < 50 && eventQueue.peekEvent() != null; ++attempt) {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					;
				}
			}

			if (source != null) {
				// 1001 is ActionEvent.ACTION_PERFORMED, posted with the given source.
				eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}
		}

		if (client.drawCallbacks != null) {
			client.drawCallbacks.draw(client.overlayColor);
		}

	}

	/**
	 * Returns the overlay, creating it and attaching it to the current canvas on first use. Later
	 * canvas swaps move it to the new canvas.
	 */
	protected Overlay getOverlay(byte guard) {
		try {
			if (overlay == null) {
				overlay = new OverlayWidget();
				overlay.addTo(canvas, -1729071297);
			}

			return overlay;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ap(" + ')');
		}
	}

	/**
	 * Must run before the clipboard copy methods, which use clipboard directly.
	 */
	protected void initClipboard(byte guard) {
		try {
			clipboard = getToolkit().getSystemClipboard();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ax(" + ')');
		}
	}

	/**
	 * Registers probe with value on the shared input manager. Nothing is drawn here.
	 */
	protected void renderWidget(Probe probe, int value, int guard) {
		try {
			InputManager.register(inputManager, probe, value, -1708417098);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.al(" + ')');
		}
	}

	public final void noopWindowEventA(WindowEvent event) {
	}

	/**
	 * Rebuilds the key table, then attaches the shared input manager to the current canvas.
	 */
	protected final void presentFrame(int guard) {
		try {
			ObjectDefinition2.initKeyTable((byte) 0);
			inputManager.attach(canvas, -1532299205);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.au(" + ')');
		}
	}

	/**
	 * run calls this after each drawn frame with the canvas as source, so the event queue is
	 * drained before the next pass starts.
	 */
	public void requestRepaintEvent(Object source) {
		pumpEvents(source, -906507538);
	}

	/**
	 * One-shot error display. The first call prints error_game_ followed by the code, then asks
	 * the applet context to open the matching .ws page under the code base in the same frame. For
	 * example, code crash opens error_game_crash.ws. Later calls do nothing. A failure to build
	 * the URL or to show it is swallowed, which also covers running without an applet context.
	 */
	public static void reportErrorPage(GameApplet applet, String code) {
		if (applet.errorReported) {
			// do nothing
		} else {
			applet.errorReported = true;
			System.out.println("error_game_" + code);

			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), "error_game_" + code + ".ws"), "_self");
			} catch (Exception e) {
				;
			}

		}
	}

	protected final void flushInput(int guard) {
		try {
			inputManager.flush((byte) 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.aj(" + ')');
		}
	}

	/**
	 * Replaces the canvas and moves every attachment across. The input manager and client
	 * listeners come off the old canvas first, then the rebuild runs, then input, menu click
	 * listeners and the overlay go onto the new canvas. Detaching has to come first because
	 * rebuildCanvasComponent overwrites the canvas field, after which the old canvas can no longer
	 * be reached. The closing dirty mark makes the next size check lay out around the new
	 * component.
	 */
	final void setupCanvas() {
		inputManager.detach(canvas, (byte) -15);
		ClientHolder.removeListeners(canvas, (byte) 0);
		if (overlay != null) {
			OverlayWidget.removeFrom(overlay, canvas, (byte) 1);
		}

		rebuildCanvasComponent((byte) 0);
		inputManager.attach(canvas, -467610322);
		// The menu click handler receives mouse, motion and focus events from the new canvas.
		Component component = canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
		if (null != overlay) {
			overlay.addTo(canvas, -1618345530);
		}

		markLayoutDirtyC(-1506314982);
	}

	/**
	 * Adds the menu click handler as mouse, motion and focus listener of the current canvas. The
	 * canvas swap methods already do this for each new canvas.
	 */
	protected final void registerCanvasListeners(int guard) {
		try {
			Component component = canvas;
			component.addMouseListener(MenuClickHandler.instance);
			component.addMouseMotionListener(MenuClickHandler.instance);
			component.addFocusListener(MenuClickHandler.instance);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ac(" + ')');
		}
	}

	public final void noopWindowEventB(WindowEvent event) {
	}

	/**
	 * Per-frame hook used by run. It delegates to drawFrame.
	 */
	public void cycleFrame() {
		drawFrame(2059587014);
	}

	/**
	 * Subclass hook called after each relayout, once frame size, offset and renderer have been
	 * updated.
	 */
	protected abstract void onLayoutChanged(int guard);

	// after a full expose: the frame is shown again and the letterbox bars are repainted
	static void repaintFull(GameApplet applet, int guard) {
		// The flag is cleared before drawing, so one full exposure produces a single repaint even
		// if the draw fails.
		applet.repaintRequested = false;
		applet.redrawRequested = true;
		// renderer is null until the first layout or rebuild, so an exposure that early only sets
		// redrawRequested.
		if (renderer != null) {
			renderer.draw(0, 0, guard);
		}
	}

	/**
	 * Paints black bars over the parts of the area the frame does not cover, drawing straight onto
	 * the parent container's graphics. The left bar is the frame offset, and the right bar is
	 * whatever width remains after the offset and the frame. The top and bottom bars are derived
	 * the same way from the heights. Example: an area 1000 wide with an 800-wide frame at offset
	 * 100 gets a 100-pixel bar on each side. When no bar is positive nothing is drawn.
	 */
	void drawLetterbox(int guard) {
		try {
			int left = canvasX * 1062796419;
			int top = canvasY * -66448585;
			int right = canvasWidth * -216610889 - 1583854869 * frameWidth - left;
			int bottom = canvasHeight * 1227078579 - -45268145 * FontLoader.frameHeight - top;
			if (left <= 0) {
				if (guard >= -1111657969) {
					throw new IllegalStateException();
				}

				if (right <= 0) {
					if (guard >= -1111657969) {
						throw new IllegalStateException();
					}

					if (top <= 0) {
						if (guard >= -1111657969) {
							throw new IllegalStateException();
						}

						if (bottom <= 0) {
							return;
						}

						if (guard >= -1111657969) {
							throw new IllegalStateException();
						}
					}
				}
			}

			try {
				Container container = this.getParentContainer((byte) -62);
				int offsetX = 0;
				int offsetY = 0;
				if (container == parentFrame) {
					if (guard >= -1111657969) {
						throw new IllegalStateException();
					}

					// In a frame the container origin includes the window decorations, so the
					// insets shift every bar onto the client area.
					Insets insets = parentFrame.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}

				// getGraphics returns null for a container that is not displayable. The resulting
				// exception is swallowed below, and the bars are painted again on a later
				// requested redraw.
				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (left > 0) {
					if (guard >= -1111657969) {
						throw new IllegalStateException();
					}

					graphics.fillRect(offsetX, offsetY, left, canvasHeight * 1227078579);
				}

				if (top > 0) {
					if (guard >= -1111657969) {
						throw new IllegalStateException();
					}

					graphics.fillRect(offsetX, offsetY, canvasWidth * -216610889, top);
				}

				if (right > 0) {
					if (guard >= -1111657969) {
						return;
					}

					// The right bar starts where the area ends minus its own width: for an area
					// 1000 wide and a 100-pixel bar it starts at 900 plus the left inset.
					graphics.fillRect(canvasWidth * -216610889 + offsetX - right, offsetY, right, 1227078579 * canvasHeight);
				}

				if (bottom > 0) {
					if (guard >= -1111657969) {
						throw new IllegalStateException();
					}

					graphics.fillRect(offsetX, 1227078579 * canvasHeight + offsetY - bottom, canvasWidth * -216610889, bottom);
				}
			} catch (Exception e) {
				;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ag(" + ')');
		}
	}

	/**
	 * Launch entry. Only the first instance becomes active. A second instance bumps loadAttempts:
	 * from the third attempt on it shows the already-loaded page, otherwise it reloads the
	 * document. The active instance stores the initial frame size and tells the client after each
	 * dimension. It then publishes the launch values and itself through MoveSegment and
	 * AppletHolder and starts the loader thread, creating the loader if needed. Any exception is
	 * logged and turned into the crash page.
	 */
	protected final void initLauncher(int width, int height, int launchValue, int startValue, int guard) {
		try {
			try {
				if (null != activeInstance) {
					if (guard != 417134891) {
						return;
					}

					loadAttempts -= 1707382277;
					if (loadAttempts * -1763493581 >= 3) {
						reportGameError(this, "alreadyloaded", (byte) 0);
						return;
					}

					this.getAppletContext().showDocument(this.getDocumentBase(), "_self");
					return;
				}

				// Recorded before anything that can fail, so a start that fails part way still
				// turns away further launches.
				activeInstance = this;
				frameWidth = width * 380432957;
				client.widthChanged(-1);
				FontLoader.frameHeight = -1824132177 * height;
				client.heightChanged(-1);
				MoveSegment.launchValue = launchValue * -229146729;
				AppletHolder.startValue = startValue * 1955630633;
				AppletHolder.applet = this;
				if (null == loader) {
					loader = new ClientLoader();
				}

				loader.startThread(this, 1, (byte) -16);
			} catch (Exception e) {
				ErrorWrapper.report(null, e, -1438711808);
				reportGameError(this, "crash", (byte) 0);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ad(" + ')');
		}
	}

	/**
	 * Acts only when the flag changes. The renderer receives the flag only outside GPU mode; in
	 * GPU mode it is handed false, while renderEnabled still records the request. The renderer is
	 * refreshed after each change.
	 */
	protected void setRenderEnabled(boolean enabled, short guard) {
		if (this.renderEnabled != enabled) {
			this.renderEnabled = enabled;
			boolean notGpu = !ClientHolder.instance.isGpu();
			renderer.applyEnabled(enabled & notGpu);
			renderer.refresh();
		}
	}

	// Accepts the vendor hosts, loopback and the 192.168.1.x range; anything else shows the invalid-host page.
	protected final boolean isHostAllowed(int guard) {
		try {
			// The document host is lowercased, so the domain tests ignore case.
			String host = this.getDocumentBase().getHost().toLowerCase();
			if (!host.equals("vendor.example")) {
				if (!host.endsWith(".vendor.example")) {
					if (!host.equals("game.example")) {
						if (guard >= 292628649) {
							throw new IllegalStateException();
						}

						if (!host.endsWith(".game.example")) {
							// Hosts ending in the loopback address pass before the private-range
							// test.
							if (host.endsWith("127.0.0.1")) {
								return true;
							}

							// Strips trailing digits one at a time, so only the prefix before the
							// last number is compared. A host whose remaining text ends in
							// 192.168.1. passes; one whose third group differs, or that consisted
							// only of digits and is now empty, fails.
							for (; !host.isEmpty(); host = host.substring(0, host.length() - 1)) {
								if (guard >= 292628649) {
									throw new IllegalStateException();
								}

								if (host.charAt(host.length() - 1) < '0' || host.charAt(host.length() - 1) > '9') {
									break;
								}

								if (guard >= 292628649) {
									throw new IllegalStateException();
								}
							}

							if (host.endsWith("192.168.1.")) {
								if (guard >= 292628649) {
									throw new IllegalStateException();
								}

								return true;
							}

							// A rejection shows the invalid-host page before returning false.
							reportGameError(this, "invalidhost", (byte) 0);
							return false;
						}

						if (guard >= 292628649) {
							throw new IllegalStateException();
						}
					}

					return true;
				}

				if (guard >= 292628649) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.at(" + ')');
		}
	}

	/**
	 * Main loop of the client thread. It names the thread, sends uncaught errors to the logger,
	 * builds the canvas through initFrame before the subclass init runs through initPhase, and
	 * creates the frame timer. Each pass asks the timer how many fixed steps are due and runs that
	 * many ticks. It draws and drains the event queue only when the timer allows a draw. An
	 * exception logs, shows the crash page and leaves the loop, and both exits end in finishRun,
	 * which shuts down.
	 */
	@Override
	public void run() {
		clientThread = Thread.currentThread();
		clientThread.setName("Client");
		clientThread.setUncaughtExceptionHandler((thread, error) -> logException(null, error));

		try {
			// Makes the applet a focus cycle root, so focus traversal stays among its components.
			setFocusCycleRoot(true);
			this.initFrame();
			this.initPhase();
			ClientStatics.timer = new FrameTimer();

			// The loop keeps going after a deadline is set, until the deadline is reached. This
			// gives the grace period scheduled by stop.
			while (0L == shutdownDeadline * -4143410878823288435L || Clock.now(1974349313) < -4143410878823288435L * shutdownDeadline) {
				// The count returned by the timer sets how many ticks this pass runs. A count of
				// zero runs none, but the pass may still draw.
				Dispatcher.cycleCount = ClientStatics.timer.tick(20, 1) * -199295479;

				for (int cycle = 0; cycle < Dispatcher.cycleCount * -1951797191; ++cycle) {
					tickOnce();
				}

				if (FrameTimer.shouldDraw) {
					this.cycleFrame();
					this.requestRepaintEvent(canvas);
				}
			}
		} catch (Exception e) {
			logException(null, e);
			this.reportErrorText("crash");
		}

		this.finishRun();
	}

	/**
	 * One fixed tick. It records the current time in the 32-entry tick ring, advances the ring
	 * index with wraparound, copies hasFocus into DefinitionLoader.focused under the lock, and
	 * then calls the subclass onTick.
	 */
	void runFrameTimer(int guard) {
		try {
			long now = Clock.now(-1620510870);
			long previous = pollTimes[FrameSet.pollIndex * -283462333];
			pollTimes[-283462333 * FrameSet.pollIndex] = now;
			// The 0x1f mask keeps the index in 0..31, so index 31 plus one wraps to 0.
			FrameSet.pollIndex = (1 + FrameSet.pollIndex * -283462333 & 0x1f) * -53575829;
			if (0L != previous) {
				if (guard == -851938123) {
					throw new IllegalStateException();
				}

				if (now > previous && guard == -851938123) {
					return;
				}
			}

			// The copy is taken under this object's lock, and onTick reads the copy rather than
			// the volatile field that the focus callbacks keep changing.
			synchronized (this) {
				DefinitionLoader.focused = hasFocus;
			}

			onTick((short) 13136);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bz(" + ')');
		}
	}

	/**
	 * Requests a bar redraw and a display refresh on the next display pass.
	 */
	protected final void markReady(byte guard) {
		try {
			redrawRequested = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bb(" + ')');
		}
	}

	/**
	 * One display pass on the loop thread. It timestamps the frame in the 32-entry ring and
	 * derives cycleRate, and now and then applies the canvas size and position again. It answers a
	 * pending full exposure, relayouts if the available size changed or the layout is dirty, tells
	 * the subclass whether a redraw is due, and repaints the bars when one is. redrawRequested is
	 * cleared at the end, so a request is served by the next pass.
	 */
	void drawFrame(int guard) {
		// Zeroes the resize counter at the start of the pass.
		this.resetCycleCounter();

		try {
			Container container = this.getParentContainer((byte) -94);
			long now = Clock.now(-273105727);
			long previous = cycleTimes[-407288341 * ScriptStack.cycleIndex];
			cycleTimes[-407288341 * ScriptStack.cycleIndex] = now;
			ScriptStack.cycleIndex = (-407288341 * ScriptStack.cycleIndex + 1 & 0x1f) * 1064942275;
			// A zero slot means fewer than 32 frames have been recorded, so no rate is computed
			// yet.
			if (0L != previous) {
				if (guard <= 673925099) {
					throw new IllegalStateException();
				}

				if (now > previous) {
					// elapsed spans the last 32 frames, and ((elapsed >> 1) + 32000) / elapsed is
					// 32000 / elapsed rounded to the nearest integer. Example: 32 frames over 640
					// give (320 + 32000) / 640 = 50. The now > previous test keeps elapsed
					// positive, so the division cannot fail.
					int elapsed = (int) (now - previous);
					cycleRate = -482729121 * (((elapsed >> 1) + 32000) / elapsed);
				}
			}

			// Steps the counter. Past 50 it is pushed back, the canvas gets its size, visibility
			// and location from the current layout again, and a bar redraw is requested.
			if ((resizeDelay -= 1175173877) * -820355421 - 1 > 50) {
				if (guard <= 673925099) {
					throw new IllegalStateException();
				}

				resizeDelay -= 1370848294;
				redrawRequested = true;
				canvas.setSize(1583854869 * frameWidth, -45268145 * FontLoader.frameHeight);
				canvas.setVisible(true);
				if (parentFrame == container) {
					if (guard <= 673925099) {
						throw new IllegalStateException();
					}

					Insets insets = parentFrame.getInsets();
					canvas.setLocation(1062796419 * canvasX + insets.left, insets.top + canvasY * -66448585);
				} else {
					canvas.setLocation(canvasX * 1062796419, canvasY * -66448585);
				}
			}

			// A full exposure noticed by paint on the AWT thread is answered here, on the loop
			// thread.
			if (repaintRequested) {
				if (guard <= 673925099) {
					throw new IllegalStateException();
				}

				GameApplet.repaintFull(this, 1764990383);
			}

			// The relayout runs before the subclass hook, so the hook sees the final frame size.
			checkCanvasState(-1095308497);
			this.onDisplayStateChanged(redrawRequested, -1671757291);
			if (redrawRequested) {
				this.drawLetterbox(-1923792258);
			}

			redrawRequested = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bl(" + ')');
		}
	}

	/**
	 * Relayouts through layoutCanvasStatic when the available size no longer matches the stored
	 * area, or when the layout is marked dirty. The dirty mark is cleared afterwards.
	 */
	final void checkCanvasState(int guard) {
		try {
			PooledRect available = this.getAvailableSize(216306916);
			if (available.width * -1292646393 == canvasWidth * -216610889) {
				if (guard >= -879931897) {
					throw new IllegalStateException();
				}

				if (1227078579 * canvasHeight == -1052477337 * available.height) {
					if (guard >= -879931897) {
						return;
					}

					if (!layoutDirty) {
						return;
					}

					if (guard >= -879931897) {
						return;
					}
				}
			}

			// The mark is cleared after the layout, so a mark raised during the relayout itself is
			// dropped.
			layoutCanvasStatic(this, (byte) 2);
			layoutDirty = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bw(" + ')');
		}
	}

	/**
	 * Instance form of the one-shot error page, with the same printed line and the same .ws page.
	 */
	protected void reportError(String code) {
		if (errorReported) {
			// do nothing
		} else {
			errorReported = true;
			System.out.println("error_game_" + code);

			try {
				this.getAppletContext().showDocument(new URL(this.getCodeBase(), "error_game_" + code + ".ws"), "_self");
			} catch (Exception e) {
				;
			}

		}
	}

	/**
	 * Tears everything down a single time. The first call removes the focus listener, runs the
	 * subclass shutdown step, exits the JVM when hosted in a frame, shuts the loader down and
	 * finally calls onDispose. Each step swallows its own exceptions, so one failure does not skip
	 * the steps after it. The method is synchronized, so two threads cannot both pass the
	 * shuttingDown check.
	 */
	final synchronized void shutdown(byte guard) {
		try {
			if (shuttingDown) {
				if (guard <= 2) {
					throw new IllegalStateException();
				}

				return;
			}

			shuttingDown = true;

			try {
				canvas.removeFocusListener(this);
			} catch (Exception e) {
				;
			}

			try {
				this.onShutdownStep(1773287493);
			} catch (Exception e) {
				;
			}

			// A standalone frame ends the whole process here. System.exit normally does not
			// return, so the loader and dispose steps below matter only for applet hosting or when
			// exit is refused.
			if (parentFrame != null) {
				if (guard <= 2) {
					throw new IllegalStateException();
				}

				try {
					System.exit(0);
				} catch (Throwable e) {
					;
				}
			}

			if (loader != null) {
				if (guard <= 2) {
					return;
				}

				try {
					ClientLoader.shutdown(loader, 1454106467);
				} catch (Exception e) {
					;
				}
			}

			this.onDispose(805796301);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ba(" + ')');
		}
	}

	/**
	 * Browser start: cancels a shutdown that stop scheduled, as long as the teardown has not
	 * begun.
	 */
	@Override
	public final void start() {
		try {
			if (this == activeInstance && !shuttingDown) {
				shutdownDeadline = 0L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.start(" + ')');
		}
	}

	/**
	 * Browser stop: schedules the main loop to end 4000 after now instead of ending it at once, so
	 * a start soon after can cancel it.
	 */
	@Override
	public final void stop() {
		try {
			if (this == activeInstance && !shuttingDown) {
				shutdownDeadline = (Clock.now(-1118667602) + 4000L) * 7449736104354249029L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.stop(" + ')');
		}
	}

	/**
	 * Canvas swap identical in steps and order to setupCanvas.
	 */
	final void rebuildCanvas() {
		inputManager.detach(canvas, (byte) -10);
		ClientHolder.removeListeners(canvas, (byte) 0);
		if (overlay != null) {
			OverlayWidget.removeFrom(overlay, canvas, (byte) 1);
		}

		rebuildCanvasComponent((byte) 0);
		inputManager.attach(canvas, -996576430);
		Component component = canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
		if (null != overlay) {
			overlay.addTo(canvas, -650330992);
		}

		markLayoutDirtyC(-1506314982);
	}

	protected abstract void onActiveChanged(boolean active);

	/**
	 * AWT paint. It clears the background once and otherwise only sets flags for the loop thread.
	 * Any paint of the active instance requests a bar redraw. When more than 1000 has passed since
	 * the last canvas rebuild, and the clip is absent or covers the whole frame, it also requests
	 * a full repaint. A partial clip, or an exposure right after a rebuild, gets only the bar
	 * redraw.
	 */
	@Override
	public final synchronized void paint(Graphics graphics) {
		this.drawBackground(graphics);

		try {
			if (this == activeInstance && !shuttingDown) {
				redrawRequested = true;
				if (Clock.now(151754260) - 5344230675594479893L * lastLayoutTime > 1000L) {
					Rectangle clipBounds = graphics.getClipBounds();
					// getClipBounds returns null when no clip is set, which counts as a full
					// exposure.
					if (null == clipBounds || clipBounds.width >= frameWidth * 1583854869 && clipBounds.height >= -45268145 * FontLoader.frameHeight) {
						repaintRequested = true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.paint(" + ')');
		}
	}

	/**
	 * Posts an action event from source when the queue exists and source is non-null.
	 */
	final void queueEvent(Object source) {
		if (null == eventQueue) {
			// do nothing
		} else {
			for (int attempt = 0; attempt < -1831580547 && eventQueue.peekEvent() != null; ++attempt) {
				ThreadUtil.sleep(1L);
			}

			if (null != source) {
				eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}

		}
	}

	/**
	 * Clears the focus flag. The loop thread copies it on its next tick.
	 */
	@Override
	public final void focusLost(FocusEvent event) {
		try {
			hasFocus = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.focusLost(" + ')');
		}
	}

	@Override
	public final void windowActivated(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowActivated(" + ')');
		}
	}

	/**
	 * Runs the subclass init hook. run calls it after initFrame has built the canvas.
	 */
	public void initPhase() {
		onInit(1046836309);
	}

	@Override
	public final void windowClosed(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowClosed(" + ')');
		}
	}

	/**
	 * Closing the host window goes through destroy, which ends the loop and then shuts down after
	 * its wait.
	 */
	@Override
	public final void windowClosing(WindowEvent event) {
		try {
			this.destroy();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowClosing(" + ')');
		}
	}

	/**
	 * Forces an immediate relayout whether or not the size changed.
	 */
	@Override
	public void resizeCanvas() {
		layoutCanvasStatic(this, (byte) 2);
	}

	/**
	 * Stores the preferred frame size and marks the layout dirty only when a dimension changes, so
	 * repeating an identical request costs no relayout.
	 */
	protected final void setRequestedSize(int width, int height) {
		if (-781474803 * requestedWidth != width || -1487056279 * requestedHeight != height) {
			markLayoutDirtyC(-1506314982);
		}

		requestedWidth = width * -352630075;
		requestedHeight = height * -89301543;
	}

	@Override
	public final void windowDeiconified(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowDeiconified(" + ')');
		}
	}

	@Override
	public final void windowIconified(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowIconified(" + ')');
		}
	}

	@Override
	public final void windowOpened(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowOpened(" + ')');
		}
	}

	/**
	 * Goes through paint, so it only clears the background once and sets the repaint flags.
	 */
	public final void drawFrameToGraphics(Graphics graphics) {
		this.paint(graphics);
	}

	/**
	 * Tick step like runFrameTimer: it records the tick time in the ring, copies focus under the
	 * lock and runs onTick.
	 */
	void updateTimer() {
		long now = Clock.now(425679001);
		long previous = pollTimes[FrameSet.pollIndex * -283462333];
		pollTimes[-283462333 * FrameSet.pollIndex] = now;
		FrameSet.pollIndex = (1 + FrameSet.pollIndex * -283462333 & 0x1f) * -53575829;
		synchronized (this) {
			DefinitionLoader.focused = hasFocus;
		}

		onTick((short) 643);
	}

	/**
	 * Layout pass that computes the area, frame and offset and installs a new renderer, like
	 * layoutCanvasStatic but without the stretch steps and without the client size notifications.
	 */
	public static void layoutCanvas(GameApplet applet) {
		if (applet == null) {
			applet.verifyHostStrict();
		}

		Container container = applet.getParentContainer((byte) -57);
		if (null == container) {
			// do nothing
		} else {
			PooledRect available = applet.getAvailableSize(-732972339);
			applet.canvasWidth = Math.max(available.width * 1115013583, 1251301999 * applet.minWidth) * 2043258255;
			applet.canvasHeight = Math.max(-1052477337 * available.height, 1376341179 * applet.minHeight) * 496724859;
			if (applet.canvasWidth * -976943841 <= 0) {
				applet.canvasWidth = 1499448839;
			}

			if (applet.canvasHeight * 519107353 <= 0) {
				applet.canvasHeight = 496724859;
			}

			frameWidth = Math.min(2009108010 * applet.canvasWidth, -781474803 * applet.requestedWidth) * -2035107198;
			FontLoader.frameHeight = Math.min(applet.canvasHeight * 1992114355, -814807990 * applet.requestedHeight) * -1824132177;
			applet.canvasX = -711708117 * ((applet.canvasWidth * -216610889 - frameWidth * 2017610575) / 2);
			applet.canvasY = 0;
			applet.canvas.setSize(-1712195192 * frameWidth, FontLoader.frameHeight * -45268145);
			renderer = new RenderSurface(1583854869 * frameWidth, FontLoader.frameHeight * -1287856996, applet.canvas, applet.renderEnabled);
			if (container == applet.parentFrame) {
				Insets insets = applet.parentFrame.getInsets();
				applet.canvas.setLocation(insets.left + applet.canvasX * 1062796419, -1894349632 * applet.canvasY + insets.top);
			} else {
				applet.canvas.setLocation(applet.canvasX * 724707843, applet.canvasY * -66448585);
			}

			applet.redrawRequested = true;
			applet.onLayoutChanged(73639371);
		}
	}

	/**
	 * Subclass hook run once per fixed tick, after the focus snapshot.
	 */
	protected abstract void onTick(short guard);

	@Override
	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * Static form of the queue pacing: it waits up to 50 one-step sleeps for pending events, then
	 * posts an action event from source.
	 */
	public static void postEventStatic(GameApplet applet, Object source) {
		if (null == applet.eventQueue) {
			// do nothing
		} else {
			for (int attempt = 0; attempt < 50 && applet.eventQueue.peekEvent() != null; ++attempt) {
				ThreadUtil.sleep(1L);
			}

			if (null != source) {
				applet.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}

		}
	}

	/**
	 * Called on every display pass with whether a bar redraw is pending.
	 */
	protected abstract void onDisplayStateChanged(boolean redraw, int guard);

	/**
	 * Subclass step run during shutdown; its exceptions are swallowed there.
	 */
	protected abstract void onShutdownStep(int guard);

	/**
	 * Like setRenderEnabled, but the flag goes to the renderer unchanged with no GPU check, and
	 * the buffer is then refreshed.
	 */
	protected void setRenderFlag(boolean enabled) {
		if (this.renderEnabled != enabled) {
			this.renderEnabled = enabled;
			renderer.setEnabled(enabled, (byte) -108);
			RasterBuffer.refreshBuffer(renderer, -215206636);
		}
	}

	/**
	 * Drops the loading-bar image and font, so the next drawProgressBar call creates them again
	 * from the current canvas.
	 */
	protected final void clearCachedImages(int guard) {
		try {
			FontLoader.progressImage = null;
			messageFont = null;
			messageFontMetrics = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bx(" + ')');
		}
	}

	/**
	 * Returns the frame when hosted standalone, otherwise the applet itself. Sizing, positioning
	 * and bar drawing all measure against this container.
	 */
	Container getParentContainer(byte guard) {
		try {
			if (parentFrame != null) {
				if (guard >= 2) {
					throw new IllegalStateException();
				} else {
					return parentFrame;
				}
			} else {
				return this;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bv(" + ')');
		}
	}

	/**
	 * One fixed tick as run calls it.
	 */
	public void tickOnce() {
		runFrameTimer(524495493);
	}

	/**
	 * Size the client may occupy: the container size raised to at least the minimums, minus the
	 * frame insets when in a frame. Example: an 800-wide frame with minWidth 765 and side insets
	 * of 8 and 8 gives 784. The minimum is applied before the insets are removed, so the result
	 * can end below the minimum.
	 */
	PooledRect getAvailableSize(int guard) {
		try {
			Container container = this.getParentContainer((byte) 1);
			int width = Math.max(container.getWidth(), minWidth * 1251301999);
			int height = Math.max(container.getHeight(), minHeight * 1376341179);
			if (null != parentFrame) {
				if (guard <= -1025737420) {
					throw new IllegalStateException();
				}

				Insets insets = parentFrame.getInsets();
				width -= insets.left + insets.right;
				height -= insets.bottom + insets.top;
			}

			return new PooledRect(width, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.be(" + ')');
		}
	}

	/**
	 * True when the client is hosted in a standalone frame.
	 */
	protected final boolean hasParentFrame(byte guard) {
		try {
			boolean framed;
			if (parentFrame != null) {
				if (guard <= 12) {
					throw new IllegalStateException();
				}

				framed = true;
			} else {
				framed = false;
			}

			return framed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bm(" + ')');
		}
	}

	/**
	 * Last step of shutdown, after the loader has been stopped.
	 */
	protected abstract void onDispose(int guard);

	@Override
	public final void windowDeactivated(WindowEvent event) {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.windowDeactivated(" + ')');
		}
	}

	/**
	 * Places text on the clipboard with no owner to notify. initClipboard must have run first.
	 */
	protected void copyToClipboard(String text) {
		clipboard.setContents(new StringSelection(text), null);
	}

	/**
	 * The flag-setting part of paint without the background clear, following the same rules for
	 * full and partial exposures.
	 */
	public final synchronized void scheduleRepaint(Graphics graphics) {
		if (this == activeInstance && !shuttingDown) {
			redrawRequested = true;
			if (Clock.now(-1562776234) - 5344230675594479893L * lastLayoutTime > 1000L) {
				Rectangle clipBounds = graphics.getClipBounds();
				if (null == clipBounds || clipBounds.width >= frameWidth * 1583854869 && clipBounds.height >= -45268145 * FontLoader.frameHeight) {
					repaintRequested = true;
				}
			}
		}

	}

	public final synchronized void scheduleRepaintAlt(Graphics graphics) {
		if (this == activeInstance && !shuttingDown) {
			redrawRequested = true;
			if (Clock.now(2048070333) - 5344230675594479893L * lastLayoutTime > 1000L) {
				Rectangle clipBounds = graphics.getClipBounds();
				if (null == clipBounds || clipBounds.width >= frameWidth * 1583854869 && clipBounds.height >= 1209819530 * FontLoader.frameHeight) {
					repaintRequested = true;
				}
			}
		}

	}

	public final synchronized void scheduleRepaintAltB(Graphics graphics) {
		if (this == activeInstance && !shuttingDown) {
			redrawRequested = true;
			if (Clock.now(85504253) - 5344230675594479893L * lastLayoutTime > 1000L) {
				Rectangle clipBounds = graphics.getClipBounds();
				if (null == clipBounds || clipBounds.width >= frameWidth * 1408492323 && clipBounds.height >= -45268145 * FontLoader.frameHeight) {
					repaintRequested = true;
				}
			}
		}

	}

	public static void layoutCanvasVariant(GameApplet applet) {
		if (applet == null) {
			applet.destroy();
			return;
		}

		Container container = applet.getParentContainer((byte) -39);
		if (null == container) {
			// do nothing
		} else {
			PooledRect available = applet.getAvailableSize(298157122);
			applet.canvasWidth = Math.max(available.width * -532906515, -1246512764 * applet.minWidth) * -1781684118;
			applet.canvasHeight = Math.max(712208588 * available.height, 36277975 * applet.minHeight) * 496724859;
			if (applet.canvasWidth * -216610889 <= 0) {
				applet.canvasWidth = 420388275;
			}

			if (applet.canvasHeight * 1403236838 <= 0) {
				applet.canvasHeight = -920813236;
			}

			frameWidth = Math.min(-216610889 * applet.canvasWidth, -1802294801 * applet.requestedWidth) * 380432957;
			FontLoader.frameHeight = Math.min(applet.canvasHeight * 1227078579, 866847072 * applet.requestedHeight) * -1824132177;
			applet.canvasX = -711708117 * ((applet.canvasWidth * 332147991 - frameWidth * 1583854869) / 2);
			applet.canvasY = 0;
			applet.canvas.setSize(-1376229725 * frameWidth, FontLoader.frameHeight * -681170957);
			renderer = new RenderSurface(-1901457353 * frameWidth, FontLoader.frameHeight * -709318044, applet.canvas, applet.renderEnabled);
			if (container == applet.parentFrame) {
				Insets insets = applet.parentFrame.getInsets();
				applet.canvas.setLocation(insets.left + applet.canvasX * 1062796419, -66448585 * applet.canvasY + insets.top);
			} else {
				applet.canvas.setLocation(applet.canvasX * 1739043778, applet.canvasY * -14378475);
			}

			applet.redrawRequested = true;
			applet.onLayoutChanged(969527835);
		}
	}

	/**
	 * Marks focus as gained and asks for a bar redraw, without posting the FocusChanged event that
	 * focusGained sends.
	 */
	public final void focusStateChanged(FocusEvent event) {
		hasFocus = true;
		redrawRequested = true;
	}

	/**
	 * In stretched mode, resizes the canvas to the stretched dimensions and centers it
	 * horizontally at the top. A parent 1200 wide and a stretched width of 1000 put it at x 100.
	 * Outside stretched mode it does nothing.
	 */
	public void stretchCanvas() {
		if (ClientHolder.instance.isStretchedEnabled()) {
			Canvas stretched = this.getCanvas();
			Dimension stretchedDimensions = ClientHolder.instance.getStretchedDimensions();
			stretched.setSize(stretchedDimensions);
			stretched.setLocation((stretched.getParent().getWidth() - stretchedDimensions.width) / 2, 0);
			stretched.validate();
		}

	}

	/**
	 * Polls the shared input manager. This method and the two after it differ only in the argument
	 * they pass.
	 */
	protected static final int readInputIndex() {
		return inputManager.poll((byte) -122);
	}

	protected static final int readInputCount() {
		return inputManager.poll((byte) -15);
	}

	protected static final int readInputValue() {
		return inputManager.poll((byte) -4);
	}

	/**
	 * Resets the timer and zeroes both 32-entry rings and the cycle count. As after startup, the
	 * next 32 passes and ticks then compute no rate.
	 */
	protected static final void clearSampleTables() {
		ClientStatics.timer.reset(-158461976);

		for (int index = 0; index < 32; ++index) {
			cycleTimes[index] = 0L;
		}

		for (int index = 0; index < 32; ++index) {
			pollTimes[index] = 0L;
		}

		Dispatcher.cycleCount = 0;
	}

	/**
	 * Replaces the canvas with a new one that fills the container minus the frame insets. The old
	 * canvas loses this focus listener and is removed. The container gets a black background and
	 * no layout manager, so the canvas keeps the size and position set here. The new canvas takes
	 * focus and a bar redraw is requested. A renderer of the same size is kept and pointed at the
	 * new canvas; otherwise a new one is built.
	 */
	final synchronized void rebuildCanvasComponent(byte guard) {
		try {
			Container container = this.getParentContainer((byte) -33);
			if (null != canvas) {
				canvas.removeFocusListener(this);
				container.remove(canvas);
			}

			// The frame fills the container, raised to at least the minimums before the insets
			// come off. A container 800 wide with minWidth 765 and side insets of 8 and 8 gives
			// 784. The client is told after each dimension changes.
			frameWidth = Math.max(container.getWidth(), minWidth * 1251301999) * 380432957;
			client.widthChanged(-1);
			FontLoader.frameHeight = Math.max(container.getHeight(), 1376341179 * minHeight) * -1824132177;
			client.heightChanged(-1);
			if (parentFrame != null) {
				Insets insets = parentFrame.getInsets();
				frameWidth -= (insets.right + insets.left) * 380432957;
				client.widthChanged(-1);
				FontLoader.frameHeight -= -1824132177 * (insets.top + insets.bottom);
				client.heightChanged(-1);
			}

			canvas = new AppletCanvas(this);
			container.setBackground(Color.BLACK);
			// With no layout manager, the size and location set here and by the layout passes are
			// the only placement the canvas gets.
			container.setLayout(null);
			container.add(canvas);
			canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
			canvas.setVisible(true);
			canvas.setBackground(Color.BLACK);
			if (container == parentFrame) {
				if (guard != 0) {
					return;
				}

				Insets insets = parentFrame.getInsets();
				canvas.setLocation(canvasX * 1062796419 + insets.left, insets.top + canvasY * -66448585);
			} else {
				canvas.setLocation(1062796419 * canvasX, canvasY * -66448585);
			}

			// This applet listens for focus on the canvas, and focus is requested for it right
			// away.
			canvas.addFocusListener(this);
			canvas.requestFocus();
			redrawRequested = true;
			if (renderer != null) {
				if (guard != 0) {
					throw new IllegalStateException();
				}

				if (frameWidth * 1583854869 == renderer.width * 1129739107) {
					if (guard != 0) {
						throw new IllegalStateException();
					}

					if (FontLoader.frameHeight * -45268145 == renderer.height * 743543999) {
						if (guard != 0) {
							return;
						}

						// With an unchanged size the existing surface is retargeted at the new
						// canvas and drawn at once, so the new canvas shows the last frame before
						// the next pass.
						RenderSurface.replaceCanvas((RenderSurface) renderer, canvas, (byte) -35);
						renderer.draw(0, 0, 2147136883);
						repaintRequested = false;
						// Recorded so that paint ignores the full exposure caused by adding the
						// new canvas.
						lastLayoutTime = Clock.now(980241557) * 1472184131395911229L;
						return;
					}
				}
			}

			renderer = new RenderSurface(frameWidth * 1583854869, FontLoader.frameHeight * -45268145, canvas, renderEnabled);
			repaintRequested = false;
			lastLayoutTime = Clock.now(980241557) * 1472184131395911229L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ah(" + ')');
		}
	}

	/**
	 * Static form of initLauncher for a given applet, without the client size notifications.
	 */
	public static void launchApplet(GameApplet applet, int width, int height, int launchValue, int startValue) {
		if (applet == null) {
			applet.launchInstance(width, width, width, width);
			return;
		}

		try {
			if (null != activeInstance) {
				loadAttempts -= 1707382277;
				if (loadAttempts * -1763493581 >= 3) {
					reportGameError(applet, "alreadyloaded", (byte) 0);
				} else {
					applet.getAppletContext().showDocument(applet.getDocumentBase(), "_self");
				}
			} else {
				activeInstance = applet;
				frameWidth = width * 380432957;
				FontLoader.frameHeight = -1824132177 * height;
				MoveSegment.launchValue = launchValue * -229146729;
				AppletHolder.startValue = startValue * 1955630633;
				AppletHolder.applet = applet;
				if (null == loader) {
					loader = new ClientLoader();
				}

				loader.startThread(applet, 1, (byte) 62);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, -1374602024);
			reportGameError(applet, "crash", (byte) 0);
		}

	}

	/**
	 * One-shot error page used by the launch, host and version checks. It prints and shows the
	 * page the same way as reportErrorPage.
	 */
	public static void reportGameError(GameApplet applet, String code, byte guard) {
		if (applet == null) {
			applet.reportErrorInstance(code, guard);
		}

		try {
			if (applet.errorReported) {
				// do nothing
			} else {
				applet.errorReported = true;
				System.out.println("error_game_" + code);

				try {
					applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), "error_game_" + code + ".ws"), "_self");
				} catch (Exception e) {
					;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bj(" + ')');
		}
	}

	// Percentage of elapsed time spent in garbage collection since the previous call.
	protected static int measureGcLoad() {
		int load = 0;
		// Picks a collector bean when none is held or the held one is no longer valid. The loop
		// keeps the last valid bean in the list, and picking one resets the baseline to its
		// starting values.
		if (GcMonitor.bean == null || !GcMonitor.bean.isValid()) {
			try {
				for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
					if (bean.isValid()) {
						GcMonitor.bean = bean;
						lastGcSampleTime = 5278439910111169429L;
						lastGcCollectionTime = -2043163903533581497L;
					}
				}
			} catch (Throwable e) {
				;
			}
		}

		if (null != GcMonitor.bean) {
			long now = Clock.now(1493541125);
			long collectionTime = GcMonitor.bean.getCollectionTime();
			// No load is computed while the stored collection total reads back as -1. Either way
			// the current readings become the baseline for the next call.
			if (-7747572156765453943L * lastGcCollectionTime != -1L) {
				long collected = collectionTime - lastGcCollectionTime * -7747572156765453943L;
				long elapsed = now - lastGcSampleTime * 4315152768818272323L;
				if (elapsed != 0L) {
					// Example: 30 of collection time over 600 of elapsed time gives 100 * 30 / 600
					// = 5. A zero interval is skipped so the division cannot fail.
					load = (int) (100L * collected / elapsed);
				}
			}

			lastGcCollectionTime = 2043163903533581497L * collectionTime;
			lastGcSampleTime = now * -5278439910111169429L;
		}

		return load;
	}

	public final void noopWindowEventN(WindowEvent event) {
	}

	protected abstract void onGameEnd();

	/**
	 * Static form of copyToClipboard for a given applet.
	 */
	public static void copyClipboardStatic(GameApplet applet, String text) {
		if (applet == null) {
			applet.copyTextToClipboard(text);
		}

		applet.clipboard.setContents(new StringSelection(text), null);
	}

	/**
	 * Stores the width without marking the layout dirty, unlike setRequestedSize.
	 * applyStretchResize uses it just before a layout pass, which picks the value up.
	 */
	public void setRequestedWidth(int width) {
		requestedWidth = width * -352630075;
	}

	/**
	 * Overrides AWT update so the default background clear is skipped and paint runs directly.
	 */
	@Override
	public final void update(Graphics graphics) {
		try {
			this.paint(graphics);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.update(" + ')');
		}
	}

	protected abstract void onInit(int guard);

	/**
	 * Posts an action event from source once pending events drain or 50 waits pass, as
	 * postEventStatic does.
	 */
	final void queueEventB(Object source) {
		if (null == eventQueue) {
			// do nothing
		} else {
			for (int attempt = 0; attempt < 50 && eventQueue.peekEvent() != null; ++attempt) {
				ThreadUtil.sleep(1L);
			}

			if (null != source) {
				eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}

		}
	}

	protected static final void clearSampleTablesStatic() {
		ClientStatics.timer.reset(-2105271267);

		for (int index = 0; index < 2081910739; ++index) {
			cycleTimes[index] = 0L;
		}

		for (int index = 0; index < -1846360759; ++index) {
			pollTimes[index] = 0L;
		}

		Dispatcher.cycleCount = 0;
	}

	final void queueEventC(Object source) {
		if (null == eventQueue) {
			// do nothing
		} else {
			for (int attempt = 0; attempt < 50 && eventQueue.peekEvent() != null; ++attempt) {
				ThreadUtil.sleep(1L);
			}

			if (null != source) {
				eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}

		}
	}

	/**
	 * Zeroes the deadline for the active instance unless shutdown has begun, as start does.
	 */
	public final void cancelShutdown() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = 0L;
		}
	}

	/**
	 * Same lazy creation and attachment as getOverlay.
	 */
	protected Overlay createOverlay() {
		if (overlay == null) {
			overlay = new OverlayWidget();
			overlay.addTo(canvas, -1349439218);
		}

		return overlay;
	}

	public final void noopWindowEventO(WindowEvent event) {
	}

	/**
	 * Reports through ErrorWrapper. run installs it as the client thread's uncaught-exception
	 * handler.
	 */
	public static void logException(String message, Throwable error) {
		ErrorWrapper.report(message, error, -1164068852);
	}

	/**
	 * Host check that accepts the listed domains and the loopback suffix, and shows the
	 * invalid-host page before returning false on rejection.
	 */
	protected final boolean verifyHost() {
		String host = this.getDocumentBase().getHost().toLowerCase();
		if (!host.equals("vendor.example") && !host.endsWith(".vendor.example")) {
			if (!host.equals("game.example") && !host.endsWith(".game.example")) {
				if (host.endsWith("127.0.0.1")) {
					return true;
				}

				while (!host.isEmpty() && host.charAt(host.length() - 1) >= 100512330 && host.charAt(host.length() - 1) <= 980015046) {
					host = host.substring(0, host.length() - 1);
				}

				if (host.endsWith("192.168.1.")) {
					return true;
				}

				reportGameError(this, "invalidhost", (byte) 0);
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * Dot product of (x, y, z, 1) with the matrix entries m1, m5, m9 and m13. Example: x 1, y 2, z
	 * 3 give m1 + 2*m5 + 3*m9 + m13.
	 */
	public static float computeDepth(Matrix4 matrix, float x, float y, float z) {
		return matrix.m9 * z + (x * matrix.m1 + matrix.m5 * y) + matrix.m13;
	}

	public Clipboard getClipboard() {
		return clipboard;
	}

	public Clipboard getClipboard(byte guard) {
		return clipboard;
	}

	/**
	 * Same key-table rebuild and input attachment as presentFrame.
	 */
	protected final void presentAndFlush() {
		ObjectDefinition2.initKeyTable((byte) 0);
		inputManager.attach(canvas, -1078825197);
	}

	protected final void presentAndFlushAlt() {
		ObjectDefinition2.initKeyTable((byte) 0);
		inputManager.attach(canvas, -617913758);
	}

	protected abstract void onPostLoad();

	/**
	 * Flushes the shared input manager.
	 */
	protected final void drainInputQueue() {
		inputManager.flush((byte) 51);
	}

	protected final void drainInputQueueFast() {
		inputManager.flush((byte) 83);
	}

	/**
	 * Same registration on the shared input manager as renderWidget.
	 */
	protected void drawWidgetDeferred(Probe probe, int value) {
		InputManager.register(inputManager, probe, value, -2105546781);
	}

	/**
	 * Static one-shot error page for a given applet, identical in behavior to reportErrorPage.
	 */
	public static void reportHostError(GameApplet applet, String code) {
		if (applet.errorReported) {
			// do nothing
		} else {
			applet.errorReported = true;
			System.out.println("error_game_" + code);

			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), "error_game_" + code + ".ws"), "_self");
			} catch (Exception e) {
				;
			}

		}
	}

	/**
	 * Accepts the same hosts as isHostAllowed. Stripping the trailing digits makes the
	 * private-range test compare only the prefix.
	 */
	protected final boolean verifyHostStrict() {
		String host = this.getDocumentBase().getHost().toLowerCase();
		if (!host.equals("vendor.example") && !host.endsWith(".vendor.example")) {
			if (!host.equals("game.example") && !host.endsWith(".game.example")) {
				if (host.endsWith("127.0.0.1")) {
					return true;
				}

				while (!host.isEmpty() && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
					host = host.substring(0, host.length() - 1);
				}

				if (host.endsWith("192.168.1.")) {
					return true;
				}

				reportGameError(this, "invalidhost", (byte) 0);
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * Adds the menu click handler as mouse, motion and focus listener of the current canvas.
	 */
	protected final void attachListeners() {
		Component component = canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
	}

	protected final void attachListenersAlt() {
		Component component = canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
	}

	/**
	 * Layout pass without the stretch steps. The area is the available size raised to the
	 * minimums, and a nonpositive result is reset to a fixed fallback. The frame is the smaller of
	 * the area and the requested size, and the offset is half the spare width. Example: an area of
	 * 1000 by 700 with a request of 800 by 600 gives an 800 by 600 frame at x 100; since canvasY
	 * stays 0, the extra 100 of height becomes the bottom bar.
	 */
	final void layoutCanvasB() {
		Container container = this.getParentContainer((byte) -100);
		if (null == container) {
			// do nothing
		} else {
			PooledRect available = this.getAvailableSize(-686792778);
			canvasWidth = Math.max(available.width * -1292646393, 1251301999 * minWidth) * 1499448839;
			canvasHeight = Math.max(-1052477337 * available.height, 1376341179 * minHeight) * 496724859;
			if (canvasWidth * -216610889 <= 0) {
				canvasWidth = 1499448839;
			}

			if (canvasHeight * 1227078579 <= 0) {
				canvasHeight = 496724859;
			}

			frameWidth = Math.min(-216610889 * canvasWidth, -781474803 * requestedWidth) * 380432957;
			FontLoader.frameHeight = Math.min(canvasHeight * 1227078579, -1487056279 * requestedHeight) * -1824132177;
			canvasX = -711708117 * ((canvasWidth * -216610889 - frameWidth * 1583854869) / 2);
			canvasY = 0;
			canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
			// A new surface is built even when the size did not change.
			renderer = new RenderSurface(1583854869 * frameWidth, FontLoader.frameHeight * -45268145, canvas, renderEnabled);
			if (container == parentFrame) {
				Insets insets = parentFrame.getInsets();
				canvas.setLocation(insets.left + canvasX * 1062796419, -66448585 * canvasY + insets.top);
			} else {
				canvas.setLocation(canvasX * 1062796419, canvasY * -66448585);
			}

			redrawRequested = true;
			onLayoutChanged(1471132801);
		}
	}

	/**
	 * Canvas swap identical in steps and order to setupCanvas.
	 */
	final void setupCanvasB() {
		inputManager.detach(canvas, (byte) -26);
		ClientHolder.removeListeners(canvas, (byte) 0);
		if (overlay != null) {
			OverlayWidget.removeFrom(overlay, canvas, (byte) 1);
		}

		rebuildCanvasComponent((byte) 0);
		inputManager.attach(canvas, -708854288);
		Component component = canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
		if (null != overlay) {
			overlay.addTo(canvas, -1112148475);
		}

		markLayoutDirtyC(-1506314982);
	}

	public Clipboard getClipboardChecked(byte guard) {
		try {
			return clipboard;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ar(" + ')');
		}
	}

	final void layoutCanvasC() {
		Container container = this.getParentContainer((byte) -100);
		if (null == container) {
			// do nothing
		} else {
			PooledRect available = this.getAvailableSize(-684982892);
			canvasWidth = Math.max(available.width * -1292646393, 1251301999 * minWidth) * 1499448839;
			canvasHeight = Math.max(-1052477337 * available.height, 1701918139 * minHeight) * 1893365569;
			if (canvasWidth * -216610889 <= 0) {
				canvasWidth = 1499448839;
			}

			if (canvasHeight * 378049490 <= 0) {
				canvasHeight = 1237567955;
			}

			frameWidth = Math.min(2131904590 * canvasWidth, -2053666539 * requestedWidth) * 380432957;
			FontLoader.frameHeight = Math.min(canvasHeight * 1227078579, -1487056279 * requestedHeight) * -1824132177;
			canvasX = -711708117 * ((canvasWidth * -431427113 - frameWidth * 1471004680) / 2);
			canvasY = 0;
			canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -788184229);
			renderer = new RenderSurface(1583854869 * frameWidth, FontLoader.frameHeight * -45268145, canvas, renderEnabled);
			if (container == parentFrame) {
				Insets insets = parentFrame.getInsets();
				canvas.setLocation(insets.left + canvasX * 1062796419, -66448585 * canvasY + insets.top);
			} else {
				canvas.setLocation(canvasX * -1339637631, canvasY * -66448585);
			}

			redrawRequested = true;
			onLayoutChanged(2025688751);
		}
	}

	public boolean isRepaintRequested() {
		return repaintRequested;
	}

	protected final void setRequestedSizeB(int width, int height) {
		if (-76567689 * requestedWidth != width || -1487056279 * requestedHeight != height) {
			markLayoutDirtyC(-1506314982);
		}

		requestedWidth = width * -1586343754;
		requestedHeight = height * 2135379549;
	}

	public final void noopWindowEventC(WindowEvent event) {
	}

	/**
	 * Main relayout. It first folds the real dimensions into the request when stretched mode
	 * applies. It then computes the area, frame and centered offset as layoutCanvasB does, telling
	 * the client after each dimension. It sizes and positions the canvas, builds a new renderer,
	 * requests a bar redraw and calls onLayoutChanged. stretchCanvas runs last, so a stretched
	 * size replaces the canvas size set just before.
	 */
	public static void layoutCanvasStatic(GameApplet applet, byte guard) {
		if (applet == null) {
			applet.startClient(guard);
			return;
		}

		applet.applyStretchResize();

		try {
			Container container = applet.getParentContainer((byte) -120);
			if (null == container) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				applet.stretchCanvas();
			} else {
				PooledRect available = applet.getAvailableSize(1958988848);
				// The area is at least the minimums, so a container narrower than minWidth is laid
				// out at minWidth.
				applet.canvasWidth = Math.max(available.width * -1292646393, 1251301999 * applet.minWidth) * 1499448839;
				applet.canvasHeight = Math.max(-1052477337 * available.height, 1376341179 * applet.minHeight) * 496724859;
				// A nonpositive area, as when both the container size and the minimum are zero, is
				// reset to a fixed fallback rather than left at zero.
				if (applet.canvasWidth * -216610889 <= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					applet.canvasWidth = 1499448839;
				}

				if (applet.canvasHeight * 1227078579 <= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					applet.canvasHeight = 496724859;
				}

				frameWidth = Math.min(-216610889 * applet.canvasWidth, -781474803 * applet.requestedWidth) * 380432957;
				client.widthChanged(-1);
				FontLoader.frameHeight = Math.min(applet.canvasHeight * 1227078579, -1487056279 * applet.requestedHeight) * -1824132177;
				client.heightChanged(-1);
				// Half the spare width: an area 1000 wide with an 800-wide frame puts the frame at
				// 100, leaving 100 on the right.
				applet.canvasX = -711708117 * ((applet.canvasWidth * -216610889 - frameWidth * 1583854869) / 2);
				applet.canvasY = 0;
				applet.canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
				renderer = new RenderSurface(1583854869 * frameWidth, FontLoader.frameHeight * -45268145, applet.canvas, applet.renderEnabled);
				if (container == applet.parentFrame) {
					// In a frame the canvas is pushed past the decorations by the left and top
					// insets.
					Insets insets = applet.parentFrame.getInsets();
					applet.canvas.setLocation(insets.left + applet.canvasX * 1062796419, -66448585 * applet.canvasY + insets.top);
				} else {
					applet.canvas.setLocation(applet.canvasX * 1062796419, applet.canvasY * -66448585);
				}

				applet.redrawRequested = true;
				applet.onLayoutChanged(-163541780);
				applet.stretchCanvas();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ay(" + ')');
		}
	}

	/**
	 * Applet init is left to the subclass.
	 */
	@Override
	public abstract void init();

	public final void noopWindowEventP(WindowEvent event) {
	}

	/**
	 * Variant of rebuildCanvasComponent without the client size notifications.
	 */
	final synchronized void rebuildCanvasB() {
		Container container = this.getParentContainer((byte) -48);
		if (null != canvas) {
			canvas.removeFocusListener(this);
			container.remove(canvas);
		}

		frameWidth = Math.max(container.getWidth(), minWidth * 951577478) * 380432957;
		FontLoader.frameHeight = Math.max(container.getHeight(), 1376341179 * minHeight) * -1824132177;
		if (parentFrame != null) {
			Insets insets = parentFrame.getInsets();
			frameWidth -= (insets.right + insets.left) * 380432957;
			FontLoader.frameHeight -= -1824132177 * (insets.top + insets.bottom);
		}

		canvas = new AppletCanvas(this);
		container.setBackground(Color.BLACK);
		container.setLayout(null);
		container.add(canvas);
		canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
		canvas.setVisible(true);
		canvas.setBackground(Color.BLACK);
		if (container == parentFrame) {
			Insets insets = parentFrame.getInsets();
			canvas.setLocation(canvasX * 1062796419 + insets.left, insets.top + canvasY * -66448585);
		} else {
			canvas.setLocation(1062796419 * canvasX, canvasY * -870726418);
		}

		canvas.addFocusListener(this);
		canvas.requestFocus();
		redrawRequested = true;
		if (renderer != null && frameWidth * 1583854869 == renderer.width * 1129739107 && FontLoader.frameHeight * 1898361139 == renderer.height * 27799798) {
			RenderSurface.replaceCanvas((RenderSurface) renderer, canvas, (byte) 14);
			renderer.draw(0, 0, 2146756690);
		} else {
			renderer = new RenderSurface(frameWidth * 444303927, FontLoader.frameHeight * 1097754141, canvas, renderEnabled);
		}

		repaintRequested = false;
		lastLayoutTime = Clock.now(550462809) * 1472184131395911229L;
	}

	/**
	 * Posts a FocusChanged event marked as focused through the client callbacks. focusGained calls
	 * it before setting its own flags.
	 */
	public void notifyFocusChanged(FocusEvent event) {
		FocusChanged changed = new FocusChanged();
		changed.setFocused(true);
		ClientHolder.instance.getCallbacks().post(changed);
	}

	public boolean isRenderEnabled() {
		return renderEnabled;
	}

	/**
	 * Variant of rebuildCanvasComponent without the client size notifications.
	 */
	final synchronized void rebuildCanvasC() {
		Container container = this.getParentContainer((byte) -93);
		if (null != canvas) {
			canvas.removeFocusListener(this);
			container.remove(canvas);
		}

		frameWidth = Math.max(container.getWidth(), minWidth * 1251301999) * 380432957;
		FontLoader.frameHeight = Math.max(container.getHeight(), 1376341179 * minHeight) * -1824132177;
		if (parentFrame != null) {
			Insets insets = parentFrame.getInsets();
			frameWidth -= (insets.right + insets.left) * 380432957;
			FontLoader.frameHeight -= -1824132177 * (insets.top + insets.bottom);
		}

		canvas = new AppletCanvas(this);
		container.setBackground(Color.BLACK);
		container.setLayout(null);
		container.add(canvas);
		canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
		canvas.setVisible(true);
		canvas.setBackground(Color.BLACK);
		if (container == parentFrame) {
			Insets insets = parentFrame.getInsets();
			canvas.setLocation(canvasX * 1062796419 + insets.left, insets.top + canvasY * -66448585);
		} else {
			canvas.setLocation(1062796419 * canvasX, canvasY * -66448585);
		}

		canvas.addFocusListener(this);
		canvas.requestFocus();
		redrawRequested = true;
		if (renderer != null && frameWidth * 1583854869 == renderer.width * 1129739107 && FontLoader.frameHeight * -45268145 == renderer.height * 743543999) {
			RenderSurface.replaceCanvas((RenderSurface) renderer, canvas, (byte) -23);
			renderer.draw(0, 0, 2145684549);
		} else {
			renderer = new RenderSurface(frameWidth * 1583854869, FontLoader.frameHeight * -45268145, canvas, renderEnabled);
		}

		repaintRequested = false;
		lastLayoutTime = Clock.now(951284572) * 1472184131395911229L;
	}

	/**
	 * Same as setRequestedSize: the layout is marked dirty only when a dimension changes.
	 */
	protected final void setRequestedSizeC(int width, int height) {
		if (-781474803 * requestedWidth != width || -1487056279 * requestedHeight != height) {
			markLayoutDirtyC(-1506314982);
		}

		requestedWidth = width * -352630075;
		requestedHeight = height * -89301543;
	}

	/**
	 * Same as setRenderFlag.
	 */
	protected void setRenderFlagB(boolean enabled) {
		if (this.renderEnabled != enabled) {
			this.renderEnabled = enabled;
			renderer.setEnabled(enabled, (byte) 9);
			RasterBuffer.refreshBuffer(renderer, -215206636);
		}
	}

	/**
	 * Alternative entry that runs the whole client loop after a runtime check. When the lowercased
	 * vendor contains either checked name, version labels 1.1 through 1.5, exactly 1.6.0, or
	 * 1.6.0_ followed by a numeric update below 10 show the wrong-java page and return without
	 * starting. Runtimes from those vendors that pass get a new cycleInterval. Each loop pass then
	 * waits on the timer for the due cycles, ticks that many times, draws and drains events, and
	 * shutdown follows when the loop ends.
	 */
	public void checkJavaVersion() {
		try {
			if (ClientLoader.javaVendor != null) {
				String vendor = ClientLoader.javaVendor.toLowerCase();
				if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
					String version = FormattedException.label;
					if (version.equals("1.1") || version.startsWith("1.1.") || version.equals("1.2") || version.startsWith("1.2.") || version.equals("1.3") || version.startsWith("1.3.") || version.equals("1.4") || version.startsWith("1.4.") || version.equals("1.5") || version.startsWith("1.5.") || version.equals("1.6.0")) {
						reportGameError(this, "wrongjava", (byte) 0);
						return;
					}

					if (version.startsWith("1.6.0_")) {
						int end;
						// Collects the digits after the underscore and stops at the first
						// non-digit. An update of 7 is refused and an update of 20 continues.
						for (end = 6; end < version.length() && AreaRecord.isDigitChar(version.charAt(end), -38783409); ++end) {
							;
						}

						String update = version.substring(6, end);
						if (TextChecks.isNumeric(update, 1166093740) && TextParser.parseInt(update, -1622587382) < 10) {
							reportGameError(this, "wrongjava", (byte) 0);
							return;
						}
					}

					cycleInterval = 495485749;
				}
			}

			this.setFocusCycleRoot(true);
			this.rebuildCanvasComponent((byte) 0);
			this.onInit(1452038230);
			ClientStatics.timer = ModelLoader.createTimer((byte) 110);

			while (0L == shutdownDeadline * -4143410878823288435L || Clock.now(1974349313) < -4143410878823288435L * shutdownDeadline) {
				// waitCycles receives clientId and cycleInterval. The count it returns sets how
				// many ticks run before the frame is drawn.
				Dispatcher.cycleCount = ClientStatics.timer.waitCycles(clientId * 1171630336, cycleInterval * 886024471, -587762544) * -199295479;

				for (int cycle = 0; cycle < Dispatcher.cycleCount * -1951797191; ++cycle) {
					runFrameTimer(25426450);
				}

				drawFrame(1939200684);
				pumpEvents(canvas, -117865999);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, -1210931524);
			reportGameError(this, "crash", (byte) 0);
		}

		// Reached after a normal loop exit and after a crash alike. Since shutdown is one-shot, a
		// later destroy finds it done and does nothing.
		shutdown((byte) 34);
	}

	/**
	 * Same acceptance rules as verifyHostStrict, with the same invalid-host page on rejection.
	 */
	protected final boolean verifyHostAlt() {
		String host = this.getDocumentBase().getHost().toLowerCase();
		if (!host.equals("vendor.example") && !host.endsWith(".vendor.example")) {
			if (!host.equals("game.example") && !host.endsWith(".game.example")) {
				if (host.endsWith("127.0.0.1")) {
					return true;
				}

				while (!host.isEmpty() && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
					host = host.substring(0, host.length() - 1);
				}

				if (host.endsWith("192.168.1.")) {
					return true;
				}

				reportGameError(this, "invalidhost", (byte) 0);
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * Posts the focus event first, then sets the focus flag and requests a bar redraw.
	 */
	@Override
	public final void focusGained(FocusEvent event) {
		notifyFocusChanged(event);

		try {
			hasFocus = true;
			redrawRequested = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.focusGained(" + ')');
		}
	}

	/**
	 * Same test as checkCanvasState: relayouts when the available size changed or the dirty mark
	 * is set, then clears the mark.
	 */
	final void checkLayoutChanged() {
		PooledRect available = this.getAvailableSize(-880409524);
		if (available.width * -1292646393 != canvasWidth * -216610889 || (1227078579 * canvasHeight != -1052477337 * available.height || layoutDirty)) {
			layoutCanvasStatic(this, (byte) 56);
			layoutDirty = false;
		}
	}

	/**
	 * Rebuilds the key table and attaches input to the canvas, as presentFrame does.
	 */
	protected final void drainInputQueueB() {
		ObjectDefinition2.initKeyTable((byte) 0);
		inputManager.attach(canvas, -1987497688);
	}

	/**
	 * Static form of the key-table rebuild and input attachment for a given applet's canvas.
	 */
	public static void drainInputStatic(GameApplet applet) {
		if (applet == null) {
			applet.resizeCanvas();
		}

		ObjectDefinition2.initKeyTable((byte) 0);
		inputManager.attach(applet.canvas, -1075965507);
	}

	/**
	 * Copy of checkJavaVersion with the same version rules that differs only in the values it
	 * stores and passes to the timer.
	 */
	public void checkJavaVersionB() {
		try {
			if (ClientLoader.javaVendor != null) {
				String vendor = ClientLoader.javaVendor.toLowerCase();
				if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
					String version = FormattedException.label;
					if (version.equals("1.1") || version.startsWith("1.1.") || version.equals("1.2") || version.startsWith("1.2.") || version.equals("1.3") || version.startsWith("1.3.") || version.equals("1.4") || version.startsWith("1.4.") || version.equals("1.5") || version.startsWith("1.5.") || version.equals("1.6.0")) {
						reportGameError(this, "wrongjava", (byte) 0);
						return;
					}

					if (version.startsWith("1.6.0_")) {
						int end;
						for (end = 6; end < version.length() && AreaRecord.isDigitChar(version.charAt(end), -1154779055); ++end) {
							;
						}

						String update = version.substring(6, end);
						if (TextChecks.isNumeric(update, 178203135) && TextParser.parseInt(update, -1942599509) < 10) {
							reportGameError(this, "wrongjava", (byte) 0);
							return;
						}
					}

					cycleInterval = 1244174659;
				}
			}

			this.setFocusCycleRoot(true);
			this.rebuildCanvasComponent((byte) 0);
			this.onInit(1966990329);
			ClientStatics.timer = ModelLoader.createTimer((byte) 101);

			while (0L == shutdownDeadline * -4143410878823288435L || Clock.now(-179235856) < -4143410878823288435L * shutdownDeadline) {
				Dispatcher.cycleCount = ClientStatics.timer.waitCycles(clientId * 698815393, cycleInterval * 886024471, -587762544) * -1514006749;

				for (int cycle = 0; cycle < Dispatcher.cycleCount * -1951797191; ++cycle) {
					runFrameTimer(619516305);
				}

				drawFrame(1632859396);
				pumpEvents(canvas, 84470108);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, -2111011272);
			reportGameError(this, "crash", (byte) 0);
		}

		shutdown((byte) 70);
	}

	void updateTimerB() {
		long now = Clock.now(1257516436);
		long previous = pollTimes[FrameSet.pollIndex * -283462333];
		pollTimes[-283462333 * FrameSet.pollIndex] = now;
		FrameSet.pollIndex = (1 + FrameSet.pollIndex * -283462333 & 0x1f) * 1974972366;
		synchronized (this) {
			DefinitionLoader.focused = hasFocus;
		}

		onTick((short) 10933);
	}

	final synchronized void rebuildCanvasD() {
		Container container = this.getParentContainer((byte) -36);
		if (null != canvas) {
			canvas.removeFocusListener(this);
			container.remove(canvas);
		}

		frameWidth = Math.max(container.getWidth(), minWidth * 1251301999) * 380432957;
		FontLoader.frameHeight = Math.max(container.getHeight(), 1376341179 * minHeight) * -1824132177;
		if (parentFrame != null) {
			Insets insets = parentFrame.getInsets();
			frameWidth -= (insets.right + insets.left) * 380432957;
			FontLoader.frameHeight -= -1824132177 * (insets.top + insets.bottom);
		}

		canvas = new AppletCanvas(this);
		container.setBackground(Color.BLACK);
		container.setLayout(null);
		container.add(canvas);
		canvas.setSize(-219829684 * frameWidth, FontLoader.frameHeight * 964632766);
		canvas.setVisible(true);
		canvas.setBackground(Color.BLACK);
		if (container == parentFrame) {
			Insets insets = parentFrame.getInsets();
			canvas.setLocation(canvasX * 1062796419 + insets.left, insets.top + canvasY * -66448585);
		} else {
			canvas.setLocation(1062796419 * canvasX, canvasY * -66448585);
		}

		canvas.addFocusListener(this);
		canvas.requestFocus();
		redrawRequested = true;
		if (renderer != null && (frameWidth * 445480933 == renderer.width * 1534396289 && FontLoader.frameHeight * 1169849838 == renderer.height * 743543999)) {
			RenderSurface.replaceCanvas((RenderSurface) renderer, canvas, (byte) -5);
			renderer.draw(0, 0, 2147369549);
		} else {
			renderer = new RenderSurface(frameWidth * -1506052067, FontLoader.frameHeight * -1283921648, canvas, renderEnabled);
		}

		repaintRequested = false;
		lastLayoutTime = Clock.now(-1081813925) * 1472184131395911229L;
	}

	/**
	 * Same tick step as updateTimer.
	 */
	void updateTimerC() {
		long now = Clock.now(-453681374);
		long previous = pollTimes[FrameSet.pollIndex * -283462333];
		pollTimes[-283462333 * FrameSet.pollIndex] = now;
		FrameSet.pollIndex = (1 + FrameSet.pollIndex * -283462333 & 0x1f) * -53575829;
		synchronized (this) {
			DefinitionLoader.focused = hasFocus;
		}

		onTick((short) 26265);
	}

	public void setLayoutDirty(boolean dirty) {
		layoutDirty = dirty;
	}

	protected void initClipboardB() {
		clipboard = getToolkit().getSystemClipboard();
	}

	/**
	 * Same display pass as drawFrame, without the resize counter reset at its start.
	 */
	void finishFrame() {
		Container container = this.getParentContainer((byte) -100);
		long now = Clock.now(465748644);
		long previous = cycleTimes[-407288341 * ScriptStack.cycleIndex];
		cycleTimes[-407288341 * ScriptStack.cycleIndex] = now;
		ScriptStack.cycleIndex = (-407288341 * ScriptStack.cycleIndex + 1 & 0x1f) * 1064942275;
		if (0L != previous && now > previous) {
			int elapsed = (int) (now - previous);
			cycleRate = -482729121 * (((elapsed >> 1) + 32000) / elapsed);
		}

		if ((resizeDelay -= 1175173877) * -820355421 - 1 > 50) {
			resizeDelay -= 1370848294;
			redrawRequested = true;
			canvas.setSize(1583854869 * frameWidth, -45268145 * FontLoader.frameHeight);
			canvas.setVisible(true);
			if (parentFrame == container) {
				Insets insets = parentFrame.getInsets();
				canvas.setLocation(1062796419 * canvasX + insets.left, insets.top + canvasY * -66448585);
			} else {
				canvas.setLocation(canvasX * 1062796419, canvasY * -66448585);
			}
		}

		if (repaintRequested) {
			GameApplet.repaintFull(this, 1016456045);
		}

		this.checkCanvasState(-1646450216);
		this.onDisplayStateChanged(redrawRequested, -1880849784);
		if (redrawRequested) {
			this.drawLetterbox(-1890187158);
		}

		redrawRequested = false;
	}

	/**
	 * True only on the thread that entered run. Before run starts clientThread is null, so the
	 * result is false on every thread.
	 */
	@Override
	public boolean isClientThread() {
		return clientThread == Thread.currentThread();
	}

	final void checkLayoutChangedB() {
		PooledRect available = this.getAvailableSize(86448592);
		if (available.width * -1214301750 != canvasWidth * 1490217470 || -72742606 * canvasHeight != -1052477337 * available.height || layoutDirty) {
			layoutCanvasStatic(this, (byte) 46);
			layoutDirty = false;
		}
	}

	protected abstract void onBoolChanged(boolean value);

	/**
	 * Same relayout test as checkLayoutChanged.
	 */
	final void checkLayoutChangedC() {
		PooledRect available = this.getAvailableSize(1167477152);
		if (available.width * -1292646393 != canvasWidth * -216610889 || (1227078579 * canvasHeight != -1052477337 * available.height || layoutDirty)) {
			layoutCanvasStatic(this, (byte) 47);
			layoutDirty = false;
		}
	}

	final void markLayoutDirtyB() {
		layoutDirty = true;
	}

	/**
	 * Same registration on the shared input manager as renderWidget.
	 */
	protected void drawWidgetImmediate(Probe probe, int value) {
		InputManager.register(inputManager, probe, value, -2104224941);
	}

	/**
	 * Clears the full applet area the first time paint runs. Later paints leave the area to the
	 * canvas and the bars.
	 */
	public final void drawBackground(Graphics graphics) {
		if (!backgroundCleared) {
			backgroundCleared = true;
			graphics.clearRect(0, 0, this.getWidth(), this.getHeight());
		}

	}

	/**
	 * Same one-time teardown as shutdown, without the guard argument.
	 */
	final synchronized void shutdownSafe() {
		if (shuttingDown) {
			// do nothing
		} else {
			shuttingDown = true;

			try {
				canvas.removeFocusListener(this);
			} catch (Exception e) {
				;
			}

			try {
				this.onShutdownStep(-1304290225);
			} catch (Exception e) {
				;
			}

			if (parentFrame != null) {
				try {
					System.exit(0);
				} catch (Throwable e) {
					;
				}
			}

			if (loader != null) {
				try {
					ClientLoader.shutdown(loader, 529696662);
				} catch (Exception e) {
					;
				}
			}

			this.onDispose(805796301);
		}
	}

	/**
	 * run uses this on a crash. It goes through the one-shot reportGameError, so an earlier error
	 * page takes precedence.
	 */
	public void reportErrorText(String code) {
		reportGameError(this, code, (byte) 0);
	}

	@Override
	public Thread getClientThread() {
		return clientThread;
	}

	/**
	 * Same one-time teardown as shutdownSafe.
	 */
	final synchronized void shutdownSafeB() {
		if (shuttingDown) {
			// do nothing
		} else {
			shuttingDown = true;

			try {
				canvas.removeFocusListener(this);
			} catch (Exception e) {
				;
			}

			try {
				this.onShutdownStep(228419151);
			} catch (Exception e) {
				;
			}

			if (parentFrame != null) {
				try {
					System.exit(0);
				} catch (Throwable e) {
					;
				}
			}

			if (loader != null) {
				try {
					ClientLoader.shutdown(loader, 201964414);
				} catch (Exception e) {
					;
				}
			}

			this.onDispose(805796301);
		}
	}

	/**
	 * Zeroes the deadline for the active instance unless shutdown has begun.
	 */
	public final void cancelShutdownB() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = 0L;
		}
	}

	/**
	 * Static form of setupCanvas for a given applet, with the same detach, rebuild and reattach
	 * order.
	 */
	public static void setupCanvasStatic(GameApplet applet) {
		inputManager.detach(applet.canvas, (byte) -69);
		ClientHolder.removeListeners(applet.canvas, (byte) 0);
		if (applet.overlay != null) {
			OverlayWidget.removeFrom(applet.overlay, applet.canvas, (byte) 1);
		}

		applet.rebuildCanvasComponent((byte) 0);
		inputManager.attach(applet.canvas, -1723238142);
		Component component = applet.canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
		if (null != applet.overlay) {
			applet.overlay.addTo(applet.canvas, -1105780891);
		}

		applet.markLayoutDirtyC(-1506314982);
	}

	public void setRepaintRequested(boolean requested) {
		repaintRequested = requested;
	}

	/**
	 * Another copy of checkJavaVersion with the same version rules, differing in the values it
	 * stores and passes to the timer.
	 */
	public void checkJavaVersionC() {
		try {
			if (ClientLoader.javaVendor != null) {
				String vendor = ClientLoader.javaVendor.toLowerCase();
				if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
					String version = FormattedException.label;
					if (version.equals("1.1") || version.startsWith("1.1.") || version.equals("1.2") || version.startsWith("1.2.") || version.equals("1.3") || version.startsWith("1.3.") || version.equals("1.4") || version.startsWith("1.4.") || version.equals("1.5") || version.startsWith("1.5.") || version.equals("1.6.0")) {
						reportGameError(this, "wrongjava", (byte) 0);
						return;
					}

					if (version.startsWith("1.6.0_")) {
						int end;
						for (end = 6; end < version.length() && AreaRecord.isDigitChar(version.charAt(end), 88069532); ++end) {
							;
						}

						String update = version.substring(6, end);
						if (TextChecks.isNumeric(update, 36187367) && TextParser.parseInt(update, -1615195295) < 10) {
							reportGameError(this, "wrongjava", (byte) 0);
							return;
						}
					}

					cycleInterval = 1313618570;
				}
			}

			this.setFocusCycleRoot(true);
			this.rebuildCanvasComponent((byte) 0);
			this.onInit(1157235847);
			ClientStatics.timer = ModelLoader.createTimer((byte) 66);

			while (0L == shutdownDeadline * -4143410878823288435L || Clock.now(289077144) < -4143410878823288435L * shutdownDeadline) {
				Dispatcher.cycleCount = ClientStatics.timer.waitCycles(clientId * -895386530, cycleInterval * -1832526638, -587762544) * 1363751004;

				for (int cycle = 0; cycle < Dispatcher.cycleCount * -1951797191; ++cycle) {
					runFrameTimer(1354480348);
				}

				drawFrame(840725518);
				pumpEvents(canvas, 342882396);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, 1672730927);
			reportGameError(this, "crash", (byte) 0);
		}

		shutdown((byte) 115);
	}

	/**
	 * Bar painting without the guard argument that draws only when at least one bar is positive.
	 * Example: an area 700 tall with a 600-tall frame at top 0 gives a 100-pixel bottom bar
	 * starting at y 600 plus the top inset, spanning the full area width.
	 */
	void drawLetterboxD() {
		int left = canvasX * 1062796419;
		int top = canvasY * -66448585;
		int right = canvasWidth * -216610889 - 1583854869 * frameWidth - left;
		int bottom = canvasHeight * 1227078579 - -45268145 * FontLoader.frameHeight - top;
		if (left > 0 || right > 0 || top > 0 || bottom > 0) {
			try {
				Container container = this.getParentContainer((byte) -25);
				int offsetX = 0;
				int offsetY = 0;
				if (container == parentFrame) {
					Insets insets = parentFrame.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}

				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (left > 0) {
					graphics.fillRect(offsetX, offsetY, left, canvasHeight * 1227078579);
				}

				if (top > 0) {
					graphics.fillRect(offsetX, offsetY, canvasWidth * -216610889, top);
				}

				if (right > 0) {
					graphics.fillRect(canvasWidth * -216610889 + offsetX - right, offsetY, right, 1227078579 * canvasHeight);
				}

				if (bottom > 0) {
					graphics.fillRect(offsetX, 1227078579 * canvasHeight + offsetY - bottom, canvasWidth * -216610889, bottom);
				}
			} catch (Exception e) {
				;
			}
		}

	}

	/**
	 * Zeroes the deadline for the active instance unless shutdown has begun.
	 */
	public final void cancelShutdownC() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = 0L;
		}
	}

	/**
	 * Same as stop: the loop ends 4000 after now unless the deadline is cancelled first.
	 */
	public final void scheduleShutdown() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = (Clock.now(981675056) + 4000L) * 7449736104354249029L;
		}
	}

	/**
	 * Same as stop.
	 */
	public final void scheduleShutdownB() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = (Clock.now(-141258911) + 4000L) * 7449736104354249029L;
		}
	}

	/**
	 * Same as destroy. The deadline is set to now so the loop exits at its next check, the calling
	 * thread waits 5000 so the pass in progress can finish, and shutdown follows.
	 */
	public final void scheduleShutdownC() {
		if (this == activeInstance && !shuttingDown) {
			shutdownDeadline = Clock.now(-1845073213) * 7449736104354249029L;
			ThreadUtil.sleep(5000L);
			this.shutdown((byte) 113);
		}
	}

	public void setRequestedHeight(int height) {
		requestedHeight = height * -89301543;
	}

	public final void noopWindowEventD(WindowEvent event) {
	}

	/**
	 * Clears the focus flag, as focusLost does.
	 */
	public final void onFocusLostInternal(FocusEvent event) {
		hasFocus = false;
	}

	final void checkLayoutChangedD() {
		PooledRect available = this.getAvailableSize(914747119);
		if (available.width * -1292646393 != canvasWidth * 439478401 || 1227078579 * canvasHeight != -1052477337 * available.height || layoutDirty) {
			layoutCanvasStatic(this, (byte) 65);
			layoutDirty = false;
		}
	}

	public final void noopWindowEventE(WindowEvent event) {
	}

	public final void noopWindowEventI(WindowEvent event) {
	}

	public boolean isLayoutDirty() {
		return layoutDirty;
	}

	public final void noopWindowEventG(WindowEvent event) {
	}

	/**
	 * Same as setRequestedSize: the layout is marked dirty only when a dimension changes.
	 */
	protected final void setRequestedSizeD(int width, int height) {
		if (-781474803 * requestedWidth != width || -1487056279 * requestedHeight != height) {
			markLayoutDirtyC(-1506314982);
		}

		requestedWidth = width * -352630075;
		requestedHeight = height * -89301543;
	}

	/**
	 * Same lazy creation and attachment as getOverlay.
	 */
	protected Overlay fetchOverlay() {
		if (overlay == null) {
			overlay = new OverlayWidget();
			overlay.addTo(canvas, -600224102);
		}

		return overlay;
	}

	/**
	 * Draws a loading bar centered in the frame, straight onto the canvas graphics. The bar is
	 * built in a cached 304 by 34 image with an outer and an inner border, a fill percent times 3
	 * pixels wide, black over the rest of the 300-pixel track, and the text centered across the
	 * image at baseline 22. Example: percent 40 fills 120 pixels from x 2 and paints the remaining
	 * 180 black from x 122. The image is placed 152 left of center and either 18 above center or,
	 * when lowered, 50 below it.
	 */
	protected final void drawProgressBar(int percent, String text, boolean clear, boolean lowered) {
		try {
			Graphics graphics = canvas.getGraphics();
			if (null == messageFont) {
				// Bold 13-point font, created once together with the canvas metrics used to center
				// the text.
				messageFont = new Font("Helvetica", 1, 13);
				messageFontMetrics = canvas.getFontMetrics(messageFont);
			}

			// The whole frame is cleared to black only when clearing is requested and the bar is
			// not lowered.
			if (clear && !lowered) {
				graphics.setColor(Color.black);
				graphics.fillRect(0, 0, frameWidth * 1583854869, FontLoader.frameHeight * -45268145);
			}

			Color barColor = new Color(140, 17, 17);

			try {
				if (null == FontLoader.progressImage) {
					FontLoader.progressImage = canvas.createImage(304, 34);
				}

				Graphics imageGraphics = FontLoader.progressImage.getGraphics();
				imageGraphics.setColor(barColor);
				imageGraphics.drawRect(0, 0, 303, 33);
				imageGraphics.fillRect(2, 2, percent * 3, 30);
				imageGraphics.setColor(Color.black);
				imageGraphics.drawRect(1, 1, 301, 31);
				imageGraphics.fillRect(2 + percent * 3, 2, 300 - percent * 3, 30);
				imageGraphics.setFont(messageFont);
				imageGraphics.setColor(Color.white);
				imageGraphics.drawString(text, (304 - messageFontMetrics.stringWidth(text)) / 2, 22);
				graphics.drawImage(FontLoader.progressImage, frameWidth * 1583854869 / 2 - 152, FontLoader.frameHeight * -45268145 / 2 + (lowered ? 50 : -18), null);
			} catch (Exception e) {
				int x = 1583854869 * frameWidth / 2 - 152;
				int y = -45268145 * FontLoader.frameHeight / 2 - 18;
				graphics.setColor(barColor);
				graphics.drawRect(x, y, 303, 33);
				graphics.fillRect(x + 2, 2 + y, 3 * percent, 30);
				graphics.setColor(Color.black);
				graphics.drawRect(x + 1, y + 1, 301, 31);
				graphics.fillRect(2 + x + percent * 3, y + 2, 300 - percent * 3, 30);
				graphics.setFont(messageFont);
				graphics.setColor(Color.white);
				graphics.drawString(text, x + (304 - messageFontMetrics.stringWidth(text)) / 2, 22 + y);
			}

		} catch (Exception e) {
			canvas.repaint();
		}
	}

	public final void noopWindowEventH(WindowEvent event) {
	}

	public final void noopWindowEventF(WindowEvent event) {
	}

	/**
	 * Static form of setRenderFlag for a given applet.
	 */
	public static void setRenderFlagStatic(GameApplet applet, boolean enabled) {
		if (applet.renderEnabled != enabled) {
			applet.renderEnabled = enabled;
			renderer.setEnabled(enabled, (byte) -36);
			RasterBuffer.refreshBuffer(renderer, -215206636);
		}

	}

	public final void noopWindowEventJ(WindowEvent event) {
	}

	/**
	 * In stretched mode, invalidates the stretching state. When the client is also resized, it
	 * copies the real dimensions into the requested size without marking the layout dirty.
	 * layoutCanvasStatic calls this first, so the same pass uses the new request.
	 */
	public void applyStretchResize() {
		if (ClientHolder.instance.isStretchedEnabled()) {
			ClientHolder.instance.invalidateStretching(false);
			if (ClientHolder.instance.isResized()) {
				Dimension realDimensions = ClientHolder.instance.getRealDimensions();
				this.setRequestedWidth(realDimensions.width);
				this.setRequestedHeight(realDimensions.height);
			}
		}

	}

	public final void noopWindowEventK(WindowEvent event) {
	}

	protected abstract void onGameFrame();

	public static void launchAppletB(GameApplet applet, int width, int height, int launchValue, int startValue) {
		if (applet == null) {
			applet.scheduleShutdown();
			return;
		}

		try {
			if (null != activeInstance) {
				loadAttempts += 816336335;
				if (loadAttempts * -1763493581 >= 3) {
					reportGameError(applet, "alreadyloaded", (byte) 0);
				} else {
					applet.getAppletContext().showDocument(applet.getDocumentBase(), "_self");
				}
			} else {
				activeInstance = applet;
				frameWidth = width * 136604864;
				FontLoader.frameHeight = 459399793 * height;
				MoveSegment.launchValue = launchValue * -229146729;
				AppletHolder.startValue = startValue * 2033871975;
				AppletHolder.applet = applet;
				if (null == loader) {
					loader = new ClientLoader();
				}

				loader.startThread(applet, 1, (byte) 18);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, -1674689337);
			reportGameError(applet, "crash", (byte) 0);
		}

	}

	public final void noopWindowEventL(WindowEvent event) {
	}

	public final void noopWindowEventM(WindowEvent event) {
	}

	/**
	 * Ends run by shutting down.
	 */
	public void finishRun() {
		this.shutdown((byte) 18);
	}

	/**
	 * Static form of setupCanvas, with the same detach, rebuild and reattach order.
	 */
	public static void refreshCanvas(GameApplet applet) {
		inputManager.detach(applet.canvas, (byte) -29);
		ClientHolder.removeListeners(applet.canvas, (byte) 0);
		if (applet.overlay != null) {
			OverlayWidget.removeFrom(applet.overlay, applet.canvas, (byte) 1);
		}

		applet.rebuildCanvasComponent((byte) 0);
		inputManager.attach(applet.canvas, -1965262211);
		Component component = applet.canvas;
		component.addMouseListener(MenuClickHandler.instance);
		component.addMouseMotionListener(MenuClickHandler.instance);
		component.addFocusListener(MenuClickHandler.instance);
		if (null != applet.overlay) {
			applet.overlay.addTo(applet.canvas, -2084412722);
		}

		applet.markLayoutDirtyC(-1506314982);
	}

	/**
	 * Flushes the shared input manager.
	 */
	protected final void drainInputQueueC() {
		inputManager.flush((byte) 65);
	}

	public abstract void onGameStart();

	protected abstract void onGameTick();

	/**
	 * Same as copyToClipboard, with runtime failures wrapped and rethrown.
	 */
	protected void setClipboardContents(String text, int guard) {
		try {
			clipboard.setContents(new StringSelection(text), null);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.aw(" + ')');
		}
	}

	protected abstract void onGamePause();

	protected abstract void onGameResume();

	protected abstract void onGameLoad();

	/**
	 * Builds the first canvas. run calls it before initPhase, so the canvas exists when onInit
	 * runs.
	 */
	public void initFrame() {
		rebuildCanvasComponent((byte) 0);
	}

	/**
	 * Static form of getAvailableSize: container size raised to the minimums, minus frame insets.
	 */
	public static PooledRect getAvailableSizeStatic(GameApplet applet) {
		if (applet == null) {
			applet.finishFrameB();
		}

		Container container = applet.getParentContainer((byte) -111);
		int width = Math.max(container.getWidth(), applet.minWidth * 1251301999);
		int height = Math.max(container.getHeight(), applet.minHeight * 1376341179);
		if (null != applet.parentFrame) {
			Insets insets = applet.parentFrame.getInsets();
			width -= insets.left + insets.right;
			height -= insets.bottom + insets.top;
		}

		return new PooledRect(width, height);
	}

	protected abstract void onGameReady();

	/**
	 * Same display pass as finishFrame.
	 */
	void finishFrameB() {
		Container container = this.getParentContainer((byte) -23);
		long now = Clock.now(511529146);
		long previous = cycleTimes[-407288341 * ScriptStack.cycleIndex];
		cycleTimes[-407288341 * ScriptStack.cycleIndex] = now;
		ScriptStack.cycleIndex = (-407288341 * ScriptStack.cycleIndex + 1 & 0x1f) * 1064942275;
		if (0L != previous && now > previous) {
			int elapsed = (int) (now - previous);
			cycleRate = -482729121 * (((elapsed >> 1) + 32000) / elapsed);
		}

		if ((resizeDelay -= 1175173877) * -820355421 - 1 > 50) {
			resizeDelay -= 1370848294;
			redrawRequested = true;
			canvas.setSize(1583854869 * frameWidth, -45268145 * FontLoader.frameHeight);
			canvas.setVisible(true);
			if (parentFrame == container) {
				Insets insets = parentFrame.getInsets();
				canvas.setLocation(1062796419 * canvasX + insets.left, insets.top + canvasY * -66448585);
			} else {
				canvas.setLocation(canvasX * 1062796419, canvasY * -66448585);
			}
		}

		if (repaintRequested) {
			GameApplet.repaintFull(this, 1450717880);
		}

		this.checkCanvasState(-1874607966);
		this.onDisplayStateChanged(redrawRequested, -1695743921);
		if (redrawRequested) {
			this.drawLetterbox(-1814994006);
		}

		redrawRequested = false;
	}

	/**
	 * Same host acceptance rules as verifyHostStrict, including the invalid-host page on
	 * rejection.
	 */
	protected final boolean isEmbedded2() {
		String host = this.getDocumentBase().getHost().toLowerCase();
		if (!host.equals("vendor.example") && !host.endsWith(".vendor.example")) {
			if (!host.equals("game.example") && !host.endsWith(".game.example")) {
				if (host.endsWith("127.0.0.1")) {
					return true;
				}

				while (!host.isEmpty() && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
					host = host.substring(0, host.length() - 1);
				}

				if (host.endsWith("192.168.1.")) {
					return true;
				}

				reportGameError(this, "invalidhost", (byte) 0);
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * Static cancel: zeroes the deadline when the given applet is the active instance and shutdown
	 * has not begun.
	 */
	public static void cancelShutdownFor(GameApplet applet) {
		if (applet == null) {
			applet.checkLayoutChanged();
		}

		if (applet == activeInstance && !shuttingDown) {
			shutdownDeadline = 0L;
		}
	}

	protected abstract void onGameInit();

	protected abstract void onGameDraw();

	/**
	 * Dirty mark used by the size setters and the canvas swaps. The next size check relayouts
	 * because of it.
	 */
	final void markLayoutDirtyC(int guard) {
		try {
			layoutDirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bh(" + ')');
		}
	}

	/**
	 * Same as clearCachedImages.
	 */
	protected final void clearCachedImagesB() {
		FontLoader.progressImage = null;
		messageFont = null;
		messageFontMetrics = null;
	}

	/**
	 * Same one-shot error page as reportError.
	 */
	protected void reportErrorB(String code) {
		if (errorReported) {
			// do nothing
		} else {
			errorReported = true;
			System.out.println("error_game_" + code);

			try {
				this.getAppletContext().showDocument(new URL(this.getCodeBase(), "error_game_" + code + ".ws"), "_self");
			} catch (Exception e) {
				;
			}

		}
	}

	/**
	 * Starts with a forced first bar redraw, a clean layout and no pending full repaint. Looking
	 * up the system event queue can throw a security exception, in which case eventQueue stays
	 * null and the event posting methods do nothing. Each instance created registers a new
	 * EngineTask with EngineRegistry.
	 */
	protected GameApplet() {
		canvasX = 0;
		canvasY = 0;
		redrawRequested = true;
		layoutDirty = false;
		repaintRequested = false;
		lastLayoutTime = 0L;
		EventQueue queue = null;

		try {
			queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		} catch (Throwable e) {
			;
		}

		eventQueue = queue;
		EngineRegistry.register(new EngineTask(), -411609902);
	}

	/**
	 * Browser destroy. Unlike stop, it sets the deadline to now so the loop ends at its next
	 * check, waits 5000 so the pass in progress can finish, then shuts down on the calling thread.
	 */
	@Override
	public final void destroy() {
		try {
			if (this == activeInstance && !shuttingDown) {
				shutdownDeadline = Clock.now(1481071305) * 7449736104354249029L;
				ThreadUtil.sleep(5000L);
				this.shutdown((byte) 86);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.destroy(" + ')');
		}
	}

	/**
	 * Same choice as getParentContainer: the frame when present, otherwise the applet.
	 */
	Container getRootContainer() {
		if (parentFrame != null) {
			return parentFrame;
		}

		return this;
	}

	/**
	 * Same drawing as drawProgressBar with a guard argument, with the clear condition split into
	 * nested checks.
	 */
	protected final void drawProgressBarChecked(int percent, String text, boolean clear, boolean lowered, int guard) {
		try {
			try {
				Graphics graphics = canvas.getGraphics();
				if (null == messageFont) {
					if (guard <= 16713712) {
						throw new IllegalStateException();
					}

					messageFont = new Font("Helvetica", 1, 13);
					messageFontMetrics = canvas.getFontMetrics(messageFont);
				}

				if (clear) {
					if (guard <= 16713712) {
						throw new IllegalStateException();
					}

					if (!lowered) {
						if (guard <= 16713712) {
							throw new IllegalStateException();
						}

						graphics.setColor(Color.black);
						graphics.fillRect(0, 0, frameWidth * 1583854869, FontLoader.frameHeight * -45268145);
					}
				}

				Color barColor = new Color(140, 17, 17);

				try {
					if (null == FontLoader.progressImage) {
						if (guard <= 16713712) {
							throw new IllegalStateException();
						}

						FontLoader.progressImage = canvas.createImage(304, 34);
					}

					Graphics imageGraphics = FontLoader.progressImage.getGraphics();
					imageGraphics.setColor(barColor);
					imageGraphics.drawRect(0, 0, 303, 33);
					imageGraphics.fillRect(2, 2, percent * 3, 30);
					imageGraphics.setColor(Color.black);
					imageGraphics.drawRect(1, 1, 301, 31);
					imageGraphics.fillRect(2 + percent * 3, 2, 300 - percent * 3, 30);
					imageGraphics.setFont(messageFont);
					imageGraphics.setColor(Color.white);
					imageGraphics.drawString(text, (304 - messageFontMetrics.stringWidth(text)) / 2, 22);
					graphics.drawImage(FontLoader.progressImage, frameWidth * 1583854869 / 2 - 152, FontLoader.frameHeight * -45268145 / 2 + (lowered ? 50 : -18), null);
				} catch (Exception e) {
					int x = 1583854869 * frameWidth / 2 - 152;
					int y = -45268145 * FontLoader.frameHeight / 2 - 18;
					graphics.setColor(barColor);
					graphics.drawRect(x, y, 303, 33);
					graphics.fillRect(x + 2, 2 + y, 3 * percent, 30);
					graphics.setColor(Color.black);
					graphics.drawRect(x + 1, y + 1, 301, 31);
					graphics.fillRect(2 + x + percent * 3, y + 2, 300 - percent * 3, 30);
					graphics.setFont(messageFont);
					graphics.setColor(Color.white);
					graphics.drawString(text, x + (304 - messageFontMetrics.stringWidth(text)) / 2, 22 + y);
				}
			} catch (Exception e) {
				canvas.repaint();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bs(" + ')');
		}
	}

	/**
	 * Same choice as getParentContainer: the frame when present, otherwise the applet.
	 */
	Container getRootContainerB() {
		if (parentFrame != null) {
			return parentFrame;
		}

		return this;
	}

	/**
	 * True when hosted in a standalone frame.
	 */
	protected final boolean isFramed() {
		return parentFrame != null;
	}

	/**
	 * Zeroes resizeDelay. drawFrame calls it at the start of each pass.
	 */
	public void resetCycleCounter() {
		resizeDelay = 0 * -1175173877;
	}

	PooledRect getAvailableSizeB() {
		Container container = this.getParentContainer((byte) -7);
		int width = Math.max(container.getWidth(), minWidth * 1682849791);
		int height = Math.max(container.getHeight(), minHeight * 1376341179);
		if (null != parentFrame) {
			Insets insets = parentFrame.getInsets();
			width -= insets.left + insets.right;
			height -= insets.bottom + insets.top;
		}

		return new PooledRect(width, height);
	}

	void drawLetterboxB() {
		int left = canvasX * -426098651;
		int top = canvasY * -66448585;
		int right = canvasWidth * -525630683 - -1522864225 * frameWidth - left;
		int bottom = canvasHeight * 1227078579 - -45268145 * FontLoader.frameHeight - top;
		if (left > 0 || right > 0 || top > 0 || bottom > 0) {
			try {
				Container container = this.getParentContainer((byte) -106);
				int offsetX = 0;
				int offsetY = 0;
				if (container == parentFrame) {
					Insets insets = parentFrame.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}

				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (left > 0) {
					graphics.fillRect(offsetX, offsetY, left, canvasHeight * 1227078579);
				}

				if (top > 0) {
					graphics.fillRect(offsetX, offsetY, canvasWidth * -420095565, top);
				}

				if (right > 0) {
					graphics.fillRect(canvasWidth * 146897315 + offsetX - right, offsetY, right, 1037175583 * canvasHeight);
				}

				if (bottom > 0) {
					graphics.fillRect(offsetX, -1228916317 * canvasHeight + offsetY - bottom, canvasWidth * 1599624550, bottom);
				}
			} catch (Exception e) {
				;
			}
		}

	}

	protected abstract void onGameRender();

	/**
	 * Same bar painting as drawLetterboxD.
	 */
	void drawLetterboxC() {
		int left = canvasX * 1062796419;
		int top = canvasY * -66448585;
		int right = canvasWidth * -216610889 - 1583854869 * frameWidth - left;
		int bottom = canvasHeight * 1227078579 - -45268145 * FontLoader.frameHeight - top;
		if (left > 0 || right > 0 || top > 0 || bottom > 0) {
			try {
				Container container = this.getParentContainer((byte) -74);
				int offsetX = 0;
				int offsetY = 0;
				if (container == parentFrame) {
					Insets insets = parentFrame.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}

				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (left > 0) {
					graphics.fillRect(offsetX, offsetY, left, canvasHeight * 1227078579);
				}

				if (top > 0) {
					graphics.fillRect(offsetX, offsetY, canvasWidth * -216610889, top);
				}

				if (right > 0) {
					graphics.fillRect(canvasWidth * -216610889 + offsetX - right, offsetY, right, 1227078579 * canvasHeight);
				}

				if (bottom > 0) {
					graphics.fillRect(offsetX, 1227078579 * canvasHeight + offsetY - bottom, canvasWidth * -216610889, bottom);
				}
			} catch (Exception e) {
				;
			}
		}

	}

	protected abstract void onGameCleanup();

	/**
	 * Recursively disables a sound node and everything below it. Each node gets enabled set to
	 * false and its owner's count zeroed. The first child comes from copy and each further one
	 * from duplicate, and each is cleared the same way until null is returned. Recursion goes one
	 * level deeper per tree level.
	 */
	static final void clearNodeTree(SoundSource node, int guard) {
		try {
			node.enabled = false;
			if (node.owner != null) {
				if (guard <= -844390566) {
					throw new IllegalStateException();
				}

				node.owner.count = 0;
			}

			for (SoundSource child = node.copy(); null != child; child = node.duplicate()) {
				if (guard <= -844390566) {
					throw new IllegalStateException();
				}

				clearNodeTree(child, 1645439174);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.at(" + ')');
		}
	}

	// Draws either the world list or the current login screen state.
	static void renderScreen(ClippedRaster mainFont, ClippedRaster smallFont, ClippedRaster altFont, int guard) {
		// The screen content is 765 wide and centered, so xOffset is half the spare frame width: a
		// frame 1005 wide gives 120. boxX and centerX are derived from it and place the login box
		// and its centered text.
		GameState.xOffset = (1583854869 * client.frameWidth - 765) / 2 * 1688366525;
		GameState.boxX = 1175977563 * GameState.xOffset + 690320662;
		Settings2.centerX = 595066805 * GameState.boxX + 1630957948;
		if (GameState.worldSelectOpen) {
			// The world-list sprites are loaded lazily on first display and kept. A missing
			// background entry stores null, so the lookup is tried again every frame and the world
			// grid is skipped until it succeeds.
			if (AdData.backgroundSprites == null) {
				if (guard >= 1614860905) {
					return;
				}

				ChunkedFile archive = ColorUtil.cache;
				PixelFrame[] sprites;
				if (!Archive.hasFile(archive, "sl_back", "", (byte) 82)) {
					if (guard >= 1614860905) {
						return;
					}

					sprites = null;
				} else {
					int groupId = Archive.groupId(archive, "sl_back", (short) -10005);
					sprites = CharNormalizer.loadSprites(archive, groupId, Archive.fileId(archive, groupId, "", (byte) -85), 778682478);
				}

				AdData.backgroundSprites = sprites;
			}

			if (null == WorldFlags.sprites) {
				WorldFlags.sprites = SpriteArchive.loadSpriteArray(ColorUtil.cache, "sl_flags", "", 1558197257);
			}

			if (null == OrderComparator.arrows) {
				OrderComparator.arrows = SpriteArchive.loadSpriteArray(ColorUtil.cache, "sl_arrows", "", -1098870994);
			}

			if (GameState.starSprites == null) {
				GameState.starSprites = SpriteArchive.loadSpriteArray(ColorUtil.cache, "sl_stars", "", 1981172897);
			}

			if (null == MenuManager.leftArrow) {
				MenuManager.leftArrow = CacheConfig.loadFileStore(ColorUtil.cache, "leftarrow", "", (byte) -17);
			}

			if (null == AlignParser.rightArrow) {
				AlignParser.rightArrow = CacheConfig.loadFileStore(ColorUtil.cache, "rightarrow", "", (byte) -75);
			}

			// Black body under a two-part gradient header strip 23 high, with the title centered
			// at 62 across the first 125 pixels.
			Raster.fillRect(GameState.xOffset * -2137639531, 23, 765, 480, 0);
			Raster.fillGradient(GameState.xOffset * -2137639531, 0, 125, 23, 12425273, 9135624);
			Raster.fillGradient(125 + GameState.xOffset * -2137639531, 0, 640, 23, 5197647, 2697513);
			mainFont.drawCentered(Alphabet.worldListTitle, 62 + -2137639531 * GameState.xOffset, 15, 0, -1);
			// The members and free legends are drawn only once the star sprites exist.
			if (GameState.starSprites != null) {
				GameState.starSprites[1].draw(-2137639531 * GameState.xOffset + 140, 1);
				smallFont.draw(Alphabet.membersLegend, GameState.xOffset * -2137639531 + 152, 10, 16777215, -1);
				GameState.starSprites[0].draw(GameState.xOffset * -2137639531 + 140, 12);
				smallFont.draw(Alphabet.freeLegend, GameState.xOffset * -2137639531 + 152, 21, 16777215, -1);
			}

			if (OrderComparator.arrows != null) {
				if (guard >= 1614860905) {
					return;
				}

				int worldColumnX = -2137639531 * GameState.xOffset + 280;
				// Each of the four sortable columns draws two arrows. The first uses sprite 2
				// instead of 0 when that column is the primary sort with direction 0. The second
				// uses sprite 3 instead of 1 when the column is the primary sort with direction 1.
				if (0 == ServerState.sortColumns[0] && ServerState.sortDirections[0] == 0) {
					OrderComparator.arrows[2].draw(worldColumnX, 4);
				} else {
					OrderComparator.arrows[0].draw(worldColumnX, 4);
				}

				if (0 == ServerState.sortColumns[0]) {
					if (guard >= 1614860905) {
						return;
					}

					if (1 == ServerState.sortDirections[0]) {
						OrderComparator.arrows[3].draw(worldColumnX + 15, 4);
					} else {
						OrderComparator.arrows[1].draw(worldColumnX + 15, 4);
					}
				} else {
					OrderComparator.arrows[1].draw(worldColumnX + 15, 4);
				}

				mainFont.draw(Alphabet.sortWorldLabel, worldColumnX + 32, 17, 16777215, -1);
				int playersColumnX = 390 + GameState.xOffset * -2137639531;
				if (1 == ServerState.sortColumns[0] && ServerState.sortDirections[0] == 0) {
					OrderComparator.arrows[2].draw(playersColumnX, 4);
				} else {
					OrderComparator.arrows[0].draw(playersColumnX, 4);
				}

				if (ServerState.sortColumns[0] == 1 && 1 == ServerState.sortDirections[0]) {
					OrderComparator.arrows[3].draw(15 + playersColumnX, 4);
				} else {
					OrderComparator.arrows[1].draw(playersColumnX + 15, 4);
				}

				mainFont.draw(Alphabet.sortPlayersLabel, playersColumnX + 32, 17, 16777215, -1);
				int locationColumnX = GameState.xOffset * -2137639531 + 500;
				if (2 == ServerState.sortColumns[0] && 0 == ServerState.sortDirections[0]) {
					OrderComparator.arrows[2].draw(locationColumnX, 4);
				} else {
					OrderComparator.arrows[0].draw(locationColumnX, 4);
				}

				if (ServerState.sortColumns[0] == 2 && ServerState.sortDirections[0] == 1) {
					OrderComparator.arrows[3].draw(locationColumnX + 15, 4);
				} else {
					OrderComparator.arrows[1].draw(15 + locationColumnX, 4);
				}

				mainFont.draw(Alphabet.sortLocationLabel, locationColumnX + 32, 17, 16777215, -1);
				int typeColumnX = GameState.xOffset * -2137639531 + 610;
				if (ServerState.sortColumns[0] == 3 && ServerState.sortDirections[0] == 0) {
					OrderComparator.arrows[2].draw(typeColumnX, 4);
				} else {
					OrderComparator.arrows[0].draw(typeColumnX, 4);
				}

				if (ServerState.sortColumns[0] == 3 && ServerState.sortDirections[0] == 1) {
					OrderComparator.arrows[3].draw(typeColumnX + 15, 4);
				} else {
					OrderComparator.arrows[1].draw(typeColumnX + 15, 4);
				}

				mainFont.draw(Alphabet.sortTypeLabel, typeColumnX + 32, 17, 16777215, -1);
			}

			Raster.fillRect(708 + GameState.xOffset * -2137639531, 4, 50, 16, 0);
			smallFont.drawCentered(Alphabet.cancelLabel, 25 + (708 + -2137639531 * GameState.xOffset), 16, 16777215, -1);
			// The hover index is reset before the grid pass. Only a selectable cell under the
			// mouse sets it again.
			GameState.hoveredWorld = 1444840643;
			if (null != AdData.backgroundSprites) {
				// A cell is 88 by 19. The starting grid is one column fewer than fit across 765
				// with 1-pixel gaps, which gives 7 columns, and all rows that fit down 480, which
				// gives 24.
				int cellWidth = 88;
				int cellHeight = 19;
				int columns = 765 / (cellWidth + 1) - 1;
				int rows = 480 / (cellHeight + 1);
				int previousRows;
				int previousColumns;
				// Shrinks the grid while it still holds every world, until a round changes
				// nothing. With 100 worlds, 7 by 24 becomes 6 by 22, then 5 by 20, and stops there
				// because 4 columns or 19 rows would fall below 100.
				do {
					previousRows = rows;
					previousColumns = columns;
					if (rows * (columns - 1) >= ServerState.worldCount * 1082022117) {
						if (guard >= 1614860905) {
							return;
						}

						columns--;
					}

					if (columns * (rows - 1) >= 1082022117 * ServerState.worldCount) {
						rows--;
					}

					if ((rows - 1) * columns >= 1082022117 * ServerState.worldCount) {
						rows--;
					}
				} while (previousRows != rows || previousColumns != columns);

				// Gaps share the leftover space and are capped at 5. For 5 columns of 20 rows:
				// (765 - 440) / 6 = 54 is capped at 5, and (480 - 380) / 21 = 4.
				int xGap = (765 - cellWidth * columns) / (columns + 1);
				if (xGap > 5) {
					xGap = 5;
				}

				int yGap = (480 - cellHeight * rows) / (1 + rows);
				if (yGap > 5) {
					yGap = 5;
				}

				// Margins center the grid. The 5 by 20 example gives an x margin of (765 - 440 -
				// 20) / 2 = 152 and a y margin of (480 - 380 - 76) / 2 = 12.
				int xMargin = (765 - cellWidth * columns - (columns - 1) * xGap) / 2;
				int yMargin = (480 - cellHeight * rows - (rows - 1) * yGap) / 2;
				// Last page is the number of columns needed minus the columns shown: 100 worlds in
				// 20 rows need 5 columns, so with 5 shown it is 0 and no right arrow appears.
				GameState.lastPage = -911645819 * ((ServerState.worldCount * 1082022117 + rows - 1) / rows - columns);
				if (null != MenuManager.leftArrow) {
					if (guard >= 1614860905) {
						return;
					}

					// The left arrow shows only past the first page, vertically centered 8 from
					// the frame's left edge.
					if (-2123998215 * GameState.page > 0) {
						if (guard >= 1614860905) {
							return;
						}

						MenuManager.leftArrow.draw(8, FontLoader.frameHeight * -45268145 / 2 - MenuManager.leftArrow.height / 2);
					}
				}

				// The right arrow shows while the page is below the last page, 8 from the frame's
				// right edge.
				if (AlignParser.rightArrow != null && GameState.page * -2123998215 < GameState.lastPage * -2116346547) {
					if (guard >= 1614860905) {
						return;
					}

					AlignParser.rightArrow.draw(client.frameWidth * 1583854869 - AlignParser.rightArrow.width - 8, -45268145 * FontLoader.frameHeight / 2 - AlignParser.rightArrow.height / 2);
				}

				int y = 23 + yMargin;
				int x = GameState.xOffset * -2137639531 + xMargin;
				int rowIndex = 0;
				int hovered = 0;
				// Paging moves by whole columns. The first world drawn is page times rows, so with
				// 20 rows page 2 starts at world 40. Drawing stops once as many columns as fit
				// have been filled.
				int column = GameState.page * -2123998215;
				for (int index = column * rows; index < ServerState.worldCount * 1082022117; index++) {
					if (guard >= 1614860905) {
						return;
					}

					if (column - GameState.page * -2123998215 >= columns) {
						break;
					}

					ServerState world = ServerState.worlds[index];
					int selectable = 1;
					String populationText = Integer.toString(world.population * 391914251);
					// A population of -1 shows the unavailable label and one above 1980 shows the
					// full label. Both make the cell unselectable, so it cannot be hovered.
					if (-1 == 391914251 * world.population) {
						if (guard >= 1614860905) {
							return;
						}

						populationText = Alphabet.unavailableLabel;
						selectable = 0;
					} else if (391914251 * world.population > 1980) {
						populationText = Alphabet.fullLabel;
						selectable = 0;
					}

					ModelEntry kind = null;
					int textColor = 0;
					// The first matching kind test picks a members or free background, and the
					// warning kind also colors the world number. Later tests are not checked.
					if (world.isFirstKind((byte) -86)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.firstKindMembers : ModelEntry.firstKindFree;
					} else if (world.isSecondKind(1329010117)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.secondKindMembers : ModelEntry.secondKindFree;
					} else if (world.isWarningKind(2117332431)) {
						textColor = 16711680;
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.warningKindMembers : ModelEntry.warningKindFree;
					} else if (world.isFourthKind(2135994457)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.fourthKindMembers : ModelEntry.fourthKindFree;
					} else if (world.isFifthKind(-2100109733)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.fifthKindMembers : ModelEntry.fifthKindFree;
					} else if (world.isSixthKind((byte) 3)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.sixthKindMembers : ModelEntry.sixthKindFree;
					} else if (world.isSeventhKind(-1785779153)) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.seventhKindMembers : ModelEntry.seventhKindFree;
					}

					// Falls back to the default background when no kind matched or the chosen
					// sprite index lies past the loaded sprites.
					if (null == kind || kind.spriteIndex * -1282557165 >= AdData.backgroundSprites.length) {
						kind = ServerState.isMembers(world, -1675784815) ? ModelEntry.defaultMembers : ModelEntry.defaultFree;
					}

					// A selectable cell under the mouse is drawn tinted and recorded as hovered.
					// Any other cell is drawn plainly.
					if (-450573877 * MenuClickHandler.mouseX >= x && MenuClickHandler.mouseY * 1848146597 >= y && MenuClickHandler.mouseX * -450573877 < x + cellWidth) {
						if (guard >= 1614860905) {
							return;
						}

						if (MenuClickHandler.mouseY * 1848146597 < cellHeight + y && selectable != 0) {
							GameState.hoveredWorld = index * -1444840643;
							AdData.backgroundSprites[-1282557165 * kind.spriteIndex].drawTinted(x, y, 128, 16777215);
							hovered = 1;
						} else {
							PixelFrame.drawAt(AdData.backgroundSprites[-1282557165 * kind.spriteIndex], x, y);
						}
					} else {
						PixelFrame.drawAt(AdData.backgroundSprites[-1282557165 * kind.spriteIndex], x, y);
					}

					if (null != WorldFlags.sprites) {
						// Members flag sprites sit 8 after the free ones and are indexed by the
						// world's location.
						WorldFlags.sprites[(ServerState.isMembers(world, -1675784815) ? 8 : 0) + world.locationIndex * 659280259].draw(29 + x, y);
					}

					// The world number is centered 15 into the cell and the population at 60, both
					// 5 below the cell's mid-height.
					mainFont.drawCentered(Integer.toString(-538659269 * world.id), 15 + x, cellHeight / 2 + y + 5, textColor, -1);
					smallFont.drawCentered(populationText, x + 60, 5 + (cellHeight / 2 + y), 268435455, -1);
					y += yGap + cellHeight;
					// Cells fill a column from top to bottom, then move one cell width plus gap
					// right with y reset.
					if (++rowIndex >= rows) {
						y = yMargin + 23;
						x += xGap + cellWidth;
						rowIndex = 0;
						column++;
					}
				}

				if (hovered != 0) {
					// The tooltip is the text width plus 6 wide and the font ascent plus 8 tall,
					// centered on the mouse x and placed 25 below the cursor. If it would pass 480
					// it flips to end 25 above the cursor.
					int tipWidth = smallFont.width(ServerState.worlds[GameState.hoveredWorld * 1122153493].activity) + 6;
					int tipHeight = 8 + smallFont.ascent;
					int tipY = 25 + 1848146597 * MenuClickHandler.mouseY;
					if (tipHeight + tipY > 480) {
						tipY = MenuClickHandler.mouseY * 1848146597 - 25 - tipHeight;
					}

					Raster.fillRect(-450573877 * MenuClickHandler.mouseX - tipWidth / 2, tipY, tipWidth, tipHeight, 16777120);
					Raster.drawRect(-450573877 * MenuClickHandler.mouseX - tipWidth / 2, tipY, tipWidth, tipHeight, 0);
					smallFont.drawCentered(ServerState.worlds[GameState.hoveredWorld * 1122153493].activity, -450573877 * MenuClickHandler.mouseX, 4 + (smallFont.ascent + tipY), 0, -1);
				}

				return;
			}

			return;
		}

		// The two background halves sit at the content start and 382 to its right, and the logo is
		// centered on x 382.
		PixelFrame.drawAt(ModelProvider.leftBackground, GameState.xOffset * -2137639531, 0);
		PixelFrame.drawAt(FloorOverlay.rightBackground, 382 + GameState.xOffset * -2137639531, 0);
		DecorTypes.logo.drawAt(GameState.xOffset * -2137639531 + 382 - DecorTypes.logo.width / 2, 18);
		loading: {
			// gameState 0 or 5 shows loading text and a 304 by 34 bar placed 20 above its base
			// position. The fill is loadProgress pixels wide and black covers the rest of the
			// 300-pixel track, so a loadProgress of 100 covers a third of it.
			if (-1362284775 * client.gameState != 0) {
				if (5 != client.gameState * -1362284775) {
					break loading;
				}

				if (guard >= 1614860905) {
					return;
				}
			}

			int offset = 20;
			mainFont.drawCentered(Alphabet.loadingLabel, 163102415 * GameState.boxX + 180, 245 - offset, 16777215, -1);
			int barY = 253 - offset;
			Raster.drawRect(163102415 * GameState.boxX + 180 - 152, barY, 304, 34, 9179409);
			Raster.drawRect(GameState.boxX * 163102415 + 180 - 151, barY + 1, 302, 32, 0);
			Raster.fillRect(163102415 * GameState.boxX + 180 - 150, barY + 2, GameState.loadProgress * 1114610119, 30, 9179409);
			Raster.fillRect(1114610119 * GameState.loadProgress + (180 + GameState.boxX * 163102415 - 150), barY + 2, 300 - GameState.loadProgress * 1114610119, 30, 0);
			mainFont.drawCentered(GameState.loadText, 180 + 163102415 * GameState.boxX, 276 - offset, 16777215, -1);
		}

		if (client.gameState * -1362284775 == 20) {
			if (guard >= 1614860905) {
				return;
			}

			SavedMenuEntry.loginBox.draw(163102415 * GameState.boxX + 180 - SavedMenuEntry.loginBox.width / 2, 271 - SavedMenuEntry.loginBox.height / 2);
			int y = 201;
			mainFont.drawCentered(GameState.messageLine1, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
			y += 15;
			mainFont.drawCentered(GameState.messageLine2, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
			y += 15;
			mainFont.drawCentered(GameState.messageLine3, GameState.boxX * 163102415 + 180, y, 16776960, 0);
			y += 15;
			y += 7;
			// The username and password lines are skipped on screens 4 and 10.
			if (GameState.screenState * -2142617037 != 4 && 10 != GameState.screenState * -2142617037) {
				if (guard >= 1614860905) {
					return;
				}

				mainFont.draw(Alphabet.usernameLabel, 180 + GameState.boxX * 163102415 - 110, y, 16777215, 0);
				int maxWidth = 200;
				String username;
				// With the hide option on, the username is shown as asterisks of the same length.
				if (ClientPreferences.isHideUsernameOf(Clip.preferences, (byte) -55)) {
					username = ClientStatics.repeatChar('*', GameState.username.length(), 845314609);
				} else {
					username = GameState.username;
				}

				String shownUsername;
				// The shown name loses characters from its end until it fits in 200 pixels. The
				// password mask is trimmed from the front instead.
				for (shownUsername = username; mainFont.width(shownUsername) > maxWidth; shownUsername = shownUsername.substring(0, shownUsername.length() - 1)) {
					if (guard >= 1614860905) {
						return;
					}
				}

				mainFont.draw(TextFont.escape(shownUsername), GameState.boxX * 163102415 + 180 - 70, y, 16777215, 0);
				y += 15;
				String maskedPassword;
				for (maskedPassword = ClientStatics.repeatChar('*', GameState.password.length(), 845314609); mainFont.width(maskedPassword) > maxWidth; maskedPassword = maskedPassword.substring(1)) {
					if (guard >= 1614860905) {
						return;
					}
				}

				mainFont.draw(new StringBuilder().append(Alphabet.passwordLabel).append(maskedPassword).toString(), 180 + 163102415 * GameState.boxX - 108, y, 16777215, 0);
				y += 15;
			}
		}

		states: {
			// gameState 10, 11 or 50 draws the login box and the screen chosen by screenState.
			// Other states skip this block.
			if (-1362284775 * client.gameState != 10) {
				if (guard >= 1614860905) {
					return;
				}

				if (client.gameState * -1362284775 != 11) {
					if (guard >= 1614860905) {
						return;
					}

					if (50 != client.gameState * -1362284775) {
						break states;
					}

					if (guard >= 1614860905) {
						return;
					}
				}
			}

			SavedMenuEntry.loginBox.draw(GameState.boxX * 163102415, 171);
			// Screen 0: welcome title and two choice buttons 80 left and right of the box center.
			// Each button sprite is drawn 73 left of and 20 above its center.
			if (-2142617037 * GameState.screenState == 0) {
				if (guard >= 1614860905) {
					return;
				}

				int y = 251;
				mainFont.drawCentered(Alphabet.welcomeTitle, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 30;
				int leftButtonX = GameState.boxX * 163102415 + 180 - 80;
				int buttonY = 291;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawLines(Alphabet.firstChoiceLabel, leftButtonX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
				int rightButtonX = GameState.boxX * 163102415 + 180 + 80;
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawLines(Alphabet.secondChoiceLabel, rightButtonX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
			} else if (1 == GameState.screenState * -2142617037) {
				mainFont.drawCentered(GameState.messageTitle, 180 + 163102415 * GameState.boxX, 201, 16776960, 0);
				int y = 236;
				mainFont.drawCentered(GameState.messageLine1, GameState.boxX * 163102415 + 180, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine2, GameState.boxX * 163102415 + 180, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine3, 180 + 163102415 * GameState.boxX, y, 16777215, 0);
				y += 15;
				int leftButtonX = 163102415 * GameState.boxX + 180 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.confirmLabel, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = 80 + (163102415 * GameState.boxX + 180);
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.cancelLabel, rightButtonX, buttonY + 5, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 2) {
				int y = 201;
				mainFont.drawCentered(GameState.messageLine1, Settings2.centerX * -847991053, y, 16776960, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine2, -847991053 * Settings2.centerX, y, 16776960, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine3, Settings2.centerX * -847991053, y, 16776960, 0);
				y += 15;
				y += 7;
				mainFont.draw(Alphabet.usernameLabel, -847991053 * Settings2.centerX - 110, y, 16777215, 0);
				int maxWidth = 200;
				String input;
				for (input = NameWidth.currentInput(-65536); mainFont.width(input) > maxWidth; input = input.substring(1)) {
				}

				StringBuilder usernameLine = new StringBuilder().append(TextFont.escape(input));
				int usernameFocused;
				// The cursor appears only on the focused field, and only during the first 20 of
				// every 40 cycles, so it blinks.
				if (-99582175 * GameState.focusedField == 0) {
					if (guard >= 1614860905) {
						return;
					}

					usernameFocused = 1;
				} else {
					usernameFocused = 0;
				}

				mainFont.draw(usernameLine.append((usernameFocused & (client.cycle * -1542355843 % 40 < 20 ? 1 : 0)) != 0
						? new StringBuilder().append(ColorFormatter.colorTag(16776960, -1920111866)).append(Strings.cursor).toString() : "")
						.toString(), -847991053 * Settings2.centerX - 70, y, 16777215, 0);
				y += 15;
				String maskedPassword;
				for (maskedPassword = ClientStatics.repeatChar('*', GameState.password.length(), 845314609); mainFont.width(maskedPassword) > maxWidth; maskedPassword = maskedPassword.substring(1)) {
					if (guard >= 1614860905) {
						return;
					}
				}

				StringBuilder passwordLine = new StringBuilder().append(Alphabet.passwordLabel).append(maskedPassword);
				int passwordFocused;
				if (1 == GameState.focusedField * -99582175) {
					if (guard >= 1614860905) {
						return;
					}

					passwordFocused = 1;
				} else {
					passwordFocused = 0;
				}

				String cursor;
				if ((passwordFocused & (-1542355843 * client.cycle % 40 < 20 ? 1 : 0)) != 0) {
					if (guard >= 1614860905) {
						return;
					}

					cursor = new StringBuilder().append(ColorFormatter.colorTag(16776960, -1458750846)).append(Strings.cursor).toString();
				} else {
					cursor = "";
				}

				mainFont.draw(passwordLine.append(cursor).toString(), Settings2.centerX * -847991053 - 108, y, 16777215, 0);
				y += 15;
				int optionY = 277;
				int rememberX = -117 + -847991053 * Settings2.centerX;
				boolean rememberChecked = client.rememberChecked;
				boolean rememberHovered = GameState.rememberHovered;
				// Each checkbox picks one of four sprites from its checked and hovered state. The
				// label is drawn 5 pixels after the sprite.
				PaletteSprite rememberBox = rememberChecked ? rememberHovered ? SpriteHolder.checkboxCheckedHover : SceneUtil.checkboxChecked : rememberHovered ? IntSlot.checkboxUncheckedHover : IntSettingHandler.checkboxUnchecked;
				rememberBox.draw(rememberX, optionY);
				int rememberLabelX = rememberX + (5 + rememberBox.width);
				smallFont.draw(Alphabet.rememberOptionLabel, rememberLabelX, 13 + optionY, 16776960, 0);
				int hideX = 24 + -847991053 * Settings2.centerX;
				boolean hideChecked = ClientPreferences.isHideUsernameOf(Clip.preferences, (byte) -35);
				boolean hideHovered = GameState.hideHovered;
				PaletteSprite chosen;
				if (hideChecked) {
					if (hideHovered) {
						if (guard >= 1614860905) {
							return;
						}

						chosen = SpriteHolder.checkboxCheckedHover;
					} else {
						chosen = SceneUtil.checkboxChecked;
					}
				} else if (hideHovered) {
					if (guard >= 1614860905) {
						return;
					}

					chosen = IntSlot.checkboxUncheckedHover;
				} else {
					chosen = IntSettingHandler.checkboxUnchecked;
				}

				PaletteSprite hideBox = chosen;
				PaletteSprite hideSprite = hideBox;
				hideSprite.draw(hideX, optionY);
				int hideLabelX = hideX + (hideSprite.width + 5);
				smallFont.draw(Alphabet.hideUsernameLabel, hideLabelX, optionY + 13, 16776960, 0);
				optionY += 15;
				int leftButtonX = Settings2.centerX * -847991053 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.loginLabel, leftButtonX, 5 + buttonY, 16777215, 0);
				int rightButtonX = Settings2.centerX * -847991053 + 80;
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.cancelLabel, rightButtonX, 5 + buttonY, 16777215, 0);
				int linkY = 357;
				// linkMode 2 selects the alternate help text, and every other value selects the
				// default.
				switch (386961377 * GameState.linkMode) {
					case 2:
						ByteCodec.linkText = Alphabet.altHelpLink;
						break;
					default:
						ByteCodec.linkText = Alphabet.helpLink;
						break;
				}

				// Click bounds for both links are stored with their text widths and an 11-pixel
				// height at the link position.
				ModelCache.linkBounds = new PooledRect(-847991053 * Settings2.centerX, linkY, smallFont.width(ByteCodec.linkText), 11);
				InputManager.secondLinkBounds = new PooledRect(-847991053 * Settings2.centerX, linkY, smallFont.width(Alphabet.secondHelpLink), 11);
				smallFont.drawCentered(ByteCodec.linkText, Settings2.centerX * -847991053, linkY, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 3) {
				int y = 201;
				mainFont.drawCentered(Alphabet.accountNoticeTitle, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(Alphabet.accountNoticeLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(Alphabet.accountNoticeLine2, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 15;
				int topButtonX = 163102415 * GameState.boxX + 180;
				int topButtonY = 276;
				WidgetRegion.buttonSprite.draw(topButtonX - 73, topButtonY - 20);
				altFont.drawCentered(Alphabet.continueLabel, topButtonX, 5 + topButtonY, 16777215, 0);
				int bottomButtonX = 180 + 163102415 * GameState.boxX;
				int bottomButtonY = 326;
				WidgetRegion.buttonSprite.draw(bottomButtonX - 73, bottomButtonY - 20);
				altFont.drawCentered(Alphabet.alternateLabel, bottomButtonX, 5 + bottomButtonY, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 4) {
				mainFont.drawCentered(Alphabet.codeEntryTitle, 180 + 163102415 * GameState.boxX, 201, 16776960, 0);
				int y = 236;
				mainFont.drawCentered(GameState.messageLine1, 180 + GameState.boxX * 163102415, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine2, 163102415 * GameState.boxX + 180, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine3, 180 + GameState.boxX * 163102415, y, 16777215, 0);
				y += 15;
				ClippedRaster font = mainFont;
				String codeLabel = Alphabet.codeLabel;
				String maskedCode = ClientStatics.repeatChar('*', BufferSource.code.length(), 845314609);
				font.draw(new StringBuilder().append(codeLabel).append(maskedCode)
						.append(client.cycle * -1542355843 % 40 < 20
						? new StringBuilder().append(ColorFormatter.colorTag(16776960, -2111346552)).append(Strings.cursor).toString() : "")
						.toString(), 163102415 * GameState.boxX + 180 - 108, y, 16777215, 0);
				// Steps back up 8 so the two option lines sit closer to the code line.
				y -= 8;
				mainFont.draw(Alphabet.optionLine1, 180 + GameState.boxX * 163102415 - 9, y, 16776960, 0);
				y += 15;
				mainFont.draw(Alphabet.optionLine2, 180 + 163102415 * GameState.boxX - 9, y, 16776960, 0);
				int boxX = 180 + GameState.boxX * 163102415 - 9 + mainFont.width(Alphabet.optionLine2) + 15;
				int boxY = y - mainFont.ascent;
				PaletteSprite codeBox;
				if (GameState.codeOptionChecked) {
					codeBox = SceneUtil.checkboxChecked;
				} else {
					codeBox = IntSettingHandler.checkboxUnchecked;
				}

				codeBox.draw(boxX, boxY);
				y += 15;
				int leftButtonX = GameState.boxX * 163102415 + 180 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.confirmLabel, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = 80 + (GameState.boxX * 163102415 + 180);
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.cancelLabel, rightButtonX, 5 + buttonY, 16777215, 0);
				smallFont.drawCentered(Alphabet.helpLink, 180 + GameState.boxX * 163102415, 36 + buttonY, 16777215, 0);
			} else if (5 == GameState.screenState * -2142617037) {
				mainFont.drawCentered(Alphabet.recoveryTitle, 180 + 163102415 * GameState.boxX, 201, 16776960, 0);
				int y = 221;
				altFont.drawCentered(GameState.messageLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(GameState.messageLine2, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(GameState.messageLine3, 180 + GameState.boxX * 163102415, y, 16776960, 0);
				y += 15;
				y += 14;
				mainFont.draw(Alphabet.inputLabel, 163102415 * GameState.boxX + 180 - 145, y, 16777215, 0);
				int maxWidth = 174;
				String input;
				for (input = NameWidth.currentInput(-65536); mainFont.width(input) > maxWidth; input = input.substring(1)) {
				}

				StringBuilder inputLine = new StringBuilder().append(TextFont.escape(input));
				String cursor;
				if (-1542355843 * client.cycle % 40 < 20) {
					if (guard >= 1614860905) {
						return;
					}

					cursor = new StringBuilder().append(ColorFormatter.colorTag(16776960, -1810685958)).append(Strings.cursor).toString();
				} else {
					cursor = "";
				}

				mainFont.draw(inputLine.append(cursor).toString(), GameState.boxX * 163102415 + 180 - 34, y, 16777215, 0);
				y += 15;
				int leftButtonX = GameState.boxX * 163102415 + 180 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.submitLabel, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = 80 + (180 + GameState.boxX * 163102415);
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, rightButtonX, 5 + buttonY, 16777215, 0);
				smallFont.drawCentered(Alphabet.secondHelpLink, Settings2.centerX * -847991053, 356, 268435455, 0);
			} else if (-2142617037 * GameState.screenState == 6) {
				int y = 201;
				mainFont.drawCentered(GameState.messageLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine2, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine3, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 15;
				int buttonX = 163102415 * GameState.boxX + 180;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(buttonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, buttonX, buttonY + 5, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 7) {
				if (FrameCursor.dateInputEnabled) {
					if (guard >= 1614860905) {
						return;
					}

					if (!client.dateInputSkipped) {
						if (guard >= 1614860905) {
							return;
						}

						int y = 201;
						mainFont.drawCentered(GameState.messageLine1, Settings2.centerX * -847991053, y, 16776960, 0);
						y += 15;
						mainFont.drawCentered(GameState.messageLine2, Settings2.centerX * -847991053, y, 16776960, 0);
						y += 15;
						mainFont.drawCentered(GameState.messageLine3, -847991053 * Settings2.centerX, y, 16776960, 0);
						int fieldX = -847991053 * Settings2.centerX - 150;
						y += 10;
						for (int field = 0; field < 8; field++) {
							PaletteSprite.drawScaledSprite(WidgetRegion.buttonSprite, fieldX, y, 30, 40);
							int focused = (field == -1320622535 * GameState.dateFieldIndex ? 1 : 0) & (-1542355843 * client.cycle % 40 < 20 ? 1 : 0);
							mainFont.draw(new StringBuilder().append(null == GameState.dateFields[field] ? "" : GameState.dateFields[field])
									.append(focused != 0
									? new StringBuilder().append(ColorFormatter.colorTag(16776960, -1462115306)).append(Strings.cursor).toString()
									: "").toString(), 10 + fieldX, 27 + y, 16777215, 0);
							if (field != 1 && 3 != field) {
								fieldX += 35;
							} else {
								fieldX += 50;
								mainFont.draw(TextFont.escape("/"), fieldX - 13, 27 + y, 16777215, 0);
							}
						}

						int leftButtonX = Settings2.centerX * -847991053 - 80;
						int buttonY = 321;
						WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
						mainFont.drawCentered("Submit", leftButtonX, 5 + buttonY, 16777215, 0);
						int rightButtonX = 80 + Settings2.centerX * -847991053;
						WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
						mainFont.drawCentered(Alphabet.cancelLabel, rightButtonX, 5 + buttonY, 16777215, 0);
						break states;
					}
				}

				int y = 216;
				mainFont.drawCentered(Alphabet.dateTitle, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.dateLine1, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.dateLine2, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 15;
				int leftButtonX = 180 + GameState.boxX * 163102415 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.dateButton, leftButtonX, 5 + buttonY, 16777215, 0);
				int rightButtonX = 80 + (163102415 * GameState.boxX + 180);
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, rightButtonX, 5 + buttonY, 16777215, 0);
			} else if (8 == GameState.screenState * -2142617037) {
				int y = 216;
				mainFont.drawCentered(Alphabet.infoTitle, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.infoLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.infoLine2, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 15;
				int leftButtonX = 180 + 163102415 * GameState.boxX - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.infoButton, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = GameState.boxX * 163102415 + 180 + 80;
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, rightButtonX, buttonY + 5, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 9) {
				if (guard >= 1614860905) {
					return;
				}

				int y = 221;
				mainFont.drawCentered(GameState.messageLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 25;
				mainFont.drawCentered(GameState.messageLine2, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 25;
				mainFont.drawCentered(GameState.messageLine3, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				int buttonX = GameState.boxX * 163102415 + 180;
				int buttonY = 311;
				WidgetRegion.buttonSprite.draw(buttonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.continueLabel, buttonX, 5 + buttonY, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 10) {
				int centerX = GameState.boxX * 163102415 + 180;
				int y = 209;
				mainFont.drawCentered(Alphabet.welcomeTitle, 180 + GameState.boxX * 163102415, y, 16776960, 0);
				y += 20;
				BannerHolder.banner.draw(centerX - 109, y);
				if (GameState.statusText.isEmpty()) {
					LoadingSprites.icon.draw(centerX - 48, 18 + y);
				} else {
					LoadingSprites.icon.draw(centerX - 48, y + 5);
					mainFont.drawCentered(GameState.statusText, centerX, y + 68 - 15, 16776960, 0);
				}
			} else if (12 == -2142617037 * GameState.screenState) {
				int centerX = Settings2.centerX * -847991053;
				int y = 216;
				altFont.drawCentered(Alphabet.agreementLine1, centerX, y, 16777215, 0);
				y += 17;
				altFont.drawCentered(Alphabet.agreementLine2, centerX, y, 16777215, 0);
				y += 17;
				altFont.drawCentered(Alphabet.agreementLine3, centerX, y, 16777215, 0);
				y += 17;
				altFont.drawCentered(Alphabet.agreementLine4, centerX, y, 16777215, 0);
				int leftButtonX = -847991053 * Settings2.centerX - 80;
				int buttonY = 311;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.agreeLabel, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = -847991053 * Settings2.centerX + 80;
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.disagreeLabel, rightButtonX, buttonY + 5, 16777215, 0);
			} else if (13 == GameState.screenState * -2142617037) {
				int y = 231;
				altFont.drawCentered(Alphabet.closingLine1, 180 + 163102415 * GameState.boxX, y, 16777215, 0);
				y += 20;
				altFont.drawCentered(Alphabet.closingLine2, GameState.boxX * 163102415 + 180, y, 16777215, 0);
				int buttonX = 180 + GameState.boxX * 163102415;
				int buttonY = 311;
				WidgetRegion.buttonSprite.draw(buttonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, buttonX, 5 + buttonY, 16777215, 0);
			} else if (14 == GameState.screenState * -2142617037) {
				int y = 201;
				String title = "";
				String firstLine = "";
				String secondLine = "";
				switch (GameState.messageType * -1555139123) {
					case 0:
						title = Alphabet.firstMessageTitle;
						firstLine = Alphabet.firstMessageLine1;
						secondLine = Alphabet.firstMessageLine2;
						break;
					case 1:
						title = Alphabet.secondMessageTitle;
						firstLine = Alphabet.secondMessageLine1;
						secondLine = Alphabet.secondMessageLine2;
						break;
					case 2:
						title = Alphabet.thirdMessageTitle;
						firstLine = Alphabet.thirdMessageLine1;
						secondLine = Alphabet.thirdMessageLine2;
						break;
					default:
						LoginActions.fallback(false, (byte) -6);
						break;
				}

				mainFont.drawCentered(title, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 20;
				mainFont.drawCentered(firstLine, 180 + GameState.boxX * 163102415, y, 16776960, 0);
				y += 20;
				mainFont.drawCentered(secondLine, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				int topButtonX = 180 + GameState.boxX * 163102415;
				int topButtonY = 276;
				WidgetRegion.buttonSprite.draw(topButtonX - 73, topButtonY - 20);
				if (-1555139123 * GameState.messageType == 1) {
					if (guard >= 1614860905) {
						return;
					}

					mainFont.drawCentered(Alphabet.secondMessageButton, topButtonX, topButtonY + 5, 16777215, 0);
				} else {
					mainFont.drawCentered(Alphabet.messageButton, topButtonX, topButtonY + 5, 16777215, 0);
				}

				int bottomButtonX = 180 + 163102415 * GameState.boxX;
				int bottomButtonY = 326;
				WidgetRegion.buttonSprite.draw(bottomButtonX - 73, bottomButtonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, bottomButtonX, bottomButtonY + 5, 16777215, 0);
			} else if (24 == -2142617037 * GameState.screenState) {
				if (guard >= 1614860905) {
					return;
				}

				int y = 221;
				mainFont.drawCentered(GameState.messageLine1, 163102415 * GameState.boxX + 180, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine2, GameState.boxX * 163102415 + 180, y, 16777215, 0);
				y += 15;
				mainFont.drawCentered(GameState.messageLine3, GameState.boxX * 163102415 + 180, y, 16777215, 0);
				y += 15;
				int buttonX = GameState.boxX * 163102415 + 180;
				int buttonY = 301;
				WidgetRegion.buttonSprite.draw(buttonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.okLabel, buttonX, buttonY + 5, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 32) {
				int y = 216;
				mainFont.drawCentered(Alphabet.dateTitle, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.dateLine1, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 15;
				altFont.drawCentered(Alphabet.dateLine2, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 15;
				int leftButtonX = 180 + GameState.boxX * 163102415 - 80;
				int buttonY = 321;
				WidgetRegion.buttonSprite.draw(leftButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.dateButton, leftButtonX, buttonY + 5, 16777215, 0);
				int rightButtonX = 80 + (180 + 163102415 * GameState.boxX);
				WidgetRegion.buttonSprite.draw(rightButtonX - 73, buttonY - 20);
				mainFont.drawCentered(Alphabet.backLabel, rightButtonX, buttonY + 5, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 33) {
				int y = 201;
				mainFont.drawCentered(GameState.messageLine1, 180 + GameState.boxX * 163102415, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(GameState.messageLine2, GameState.boxX * 163102415 + 180, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(GameState.messageLine3, 180 + GameState.boxX * 163102415, y, 16776960, 0);
				y += 15;
				int topButtonX = 180 + GameState.boxX * 163102415;
				int topButtonY = 276;
				WidgetRegion.buttonSprite.draw(topButtonX - 73, topButtonY - 20);
				altFont.drawCentered(Alphabet.retryLabel, topButtonX, 5 + topButtonY, 16777215, 0);
				int bottomButtonX = 180 + 163102415 * GameState.boxX;
				int bottomButtonY = 326;
				WidgetRegion.buttonSprite.draw(bottomButtonX - 73, bottomButtonY - 20);
				altFont.drawCentered(Alphabet.backLabel, bottomButtonX, 5 + bottomButtonY, 16777215, 0);
			} else if (-2142617037 * GameState.screenState == 34) {
				int y = 201;
				mainFont.drawCentered(GameState.messageLine1, 163102415 * GameState.boxX + 180, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(GameState.messageLine2, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				y += 20;
				smallFont.drawCentered(GameState.messageLine3, 180 + 163102415 * GameState.boxX, y, 16776960, 0);
				int topButtonX = 180 + GameState.boxX * 163102415;
				int topButtonY = 276;
				WidgetRegion.buttonSprite.draw(topButtonX - 73, topButtonY - 20);
				altFont.drawCentered(null != LoginSession.current ? Alphabet.sessionActiveLabel : Alphabet.sessionMissingLabel, topButtonX, 5 + topButtonY, 16777215, 0);
				int bottomButtonX = 180 + GameState.boxX * 163102415;
				int bottomButtonY = 326;
				WidgetRegion.buttonSprite.draw(bottomButtonX - 73, bottomButtonY - 20);
				altFont.drawCentered(Alphabet.backLabel, bottomButtonX, 5 + bottomButtonY, 16777215, 0);
			}
		}

		// From gameState 10 on, the animated side pieces are drawn under a clip limited to the
		// 765-wide content and the frame height. One starts 22 left of the content start and the
		// other 765 + 22 - 128 right of it. The previous clip is restored afterwards.
		if (-1362284775 * client.gameState >= 10) {
			int[] savedClip = new int[4];
			Raster.saveClip(savedClip);
			Raster.setClip(-2137639531 * GameState.xOffset, 0, 765 + GameState.xOffset * -2137639531, -45268145 * FontLoader.frameHeight);
			IntUtil.drawAnimated(AnimationData.source, -2137639531 * GameState.xOffset - 22, client.cycle * -1542355843, 1994804712);
			IntUtil.drawAnimated(AnimationData.source, GameState.xOffset * -2137639531 + 765 + 22 - 128, client.cycle * -1542355843, 1994804712);
			Raster.restoreClip(savedClip);
		}

		// The toggle sprite at the bottom right uses index 1 while paused and 0 otherwise.
		ClanChannelMemberImpl.toggleSprites[Clip.preferences.isPaused(-5539599) ? 1 : 0].draw(GameState.xOffset * -2137639531 + 765 - 40, 463);
		// Past gameState 5 on the title state, the world button is drawn at the bottom left with
		// the world number and a session line. If its sprite is still null, this frame only loads
		// it and it appears from the next frame.
		if (client.gameState * -1362284775 > 5) {
			if (guard >= 1614860905) {
				return;
			}

			if (LoginScreen.currentState == ClientScript.titleState) {
				if (guard >= 1614860905) {
					return;
				}

				if (FriendsChat.worldButton != null) {
					if (guard >= 1614860905) {
						return;
					}

					int buttonX = GameState.xOffset * -2137639531 + 5;
					int buttonY = 463;
					int buttonWidth = 100;
					int buttonHeight = 35;
					FriendsChat.worldButton.draw(buttonX, buttonY);
					mainFont.drawCentered(new StringBuilder().append(Alphabet.worldLabel).append(" ").append(1673881465 * client.worldId).toString(),
							buttonWidth / 2 + buttonX, buttonY + buttonHeight / 2 - 2, 16777215, 0);
					if (LoginSession.current != null) {
						smallFont.drawCentered(Alphabet.sessionActiveLabel, buttonX + buttonWidth / 2, buttonY + buttonHeight / 2 + 12, 16777215, 0);
					} else {
						smallFont.drawCentered(Alphabet.noSessionLabel, buttonX + buttonWidth / 2, buttonY + buttonHeight / 2 + 12, 16777215, 0);
					}
				} else {
					FriendsChat.worldButton = CacheConfig.loadFileStore(ColorUtil.cache, "sl_button", "", (byte) -1);
				}
			}
		}
	}

	public static PooledRect getAvailableSizeC(GameApplet applet) {
		if (applet == null) {
			applet.isEmbedded2();
		}

		Container container = applet.getParentContainer((byte) -112);
		int width = Math.max(container.getWidth(), applet.minWidth * 283012896);
		int height = Math.max(container.getHeight(), applet.minHeight * 1376341179);
		if (null != applet.parentFrame) {
			Insets insets = applet.parentFrame.getInsets();
			width -= insets.left + insets.right;
			height -= insets.bottom + insets.top;
		}

		return new PooledRect(width, height);
	}

	/**
	 * Clears the dirty mark through setLayoutDirty.
	 */
	final void clearLayoutDirty(int guard) {
		setLayoutDirty(false);
	}

	protected void reportErrorInstance(String code, byte guard) {
		try {
			if (errorReported) {
				// do nothing
			} else {
				layoutDirty = true;
				System.out.println("error_game_" + code);

				try {
					this.getAppletContext().showDocument(new URL(this.getCodeBase(), "error_game_" + code + ".ws"), "_self");
				} catch (Exception e) {
					;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.bj(" + ')');
		}
	}

	final void startClient(byte guard) {
		this.initPhase();

		try {
			Container container = this.getParentContainer((byte) -120);
			if (null == container) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				this.stretchCanvas();
			} else {
				PooledRect available = this.getAvailableSize(1958988848);
				canvasHeight = Math.max(available.x * -1292646393, 1251301999 * minWidth) * 1499448839;
				canvasWidth = Math.max(-1052477337 * available.y, 1376341179 * minWidth) * 496724859;
				if (canvasWidth * -216610889 <= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					canvasHeight = 1499448839;
				}

				if (canvasWidth * 1227078579 <= 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					canvasHeight = 496724859;
				}

				frameWidth = Math.min(-216610889 * canvasHeight, -781474803 * canvasX) * 380432957;
				client.widthChanged(-1);
				FontLoader.frameHeight = Math.min(canvasHeight * 1227078579, -1487056279 * canvasY) * -1824132177;
				client.heightChanged(-1);
				minWidth = -711708117 * ((canvasWidth * -216610889 - frameWidth * 1583854869) / 2);
				canvasX = 0;
				canvas.setSize(1583854869 * frameWidth, FontLoader.frameHeight * -45268145);
				renderer = new RenderSurface(1583854869 * frameWidth, FontLoader.frameHeight * -45268145, canvas, renderEnabled);
				if (container == parentFrame) {
					Insets insets = parentFrame.getInsets();
					canvas.setLocation(insets.left + minHeight * 1062796419, -66448585 * requestedWidth + insets.top);
				} else {
					canvas.setLocation(minHeight * 1062796419, canvasY * -66448585);
				}

				repaintRequested = true;
				onLayoutChanged(-163541780);
				this.run();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bk.ay(" + ')');
		}
	}

	protected final void launchInstance(int width, int height, int launchValue, int startValue) {
		try {
			if (null != activeInstance) {
				cycleInterval = loadAttempts - 1707382277;
				if (resizeDelay * -1763493581 >= 3) {
					reportGameError(this, "alreadyloaded", (byte) 0);
				} else {
					this.getAppletContext().showDocument(this.getDocumentBase(), "_self");
				}
			} else {
				activeInstance = this;
				frameWidth = width * 380432957;
				FontLoader.frameHeight = -1824132177 * height;
				MoveSegment.launchValue = launchValue * -229146729;
				AppletHolder.startValue = startValue * 1955630633;
				AppletHolder.applet = this;
				if (null == loader) {
					loader = new ClientLoader();
				}

				loader.startThread(this, 1, (byte) 62);
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, -1374602024);
			reportGameError(this, "crash", (byte) 0);
		}

	}

	/**
	 * Same as copyToClipboard.
	 */
	protected void copyTextToClipboard(String text) {
		clipboard.setContents(new StringSelection(text), null);
	}
}
