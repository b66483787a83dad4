/*
 * Runs a storage scan as a small state machine. startScan builds a root node sized from
 * StorageInfo, adds a placeholder holding all unscanned bytes and, optionally, a free-space node,
 * and seeds pendingNodes with the root. popNextNode walks directories from that deque: it adds
 * small files at once through addNode and pushes large files and non-empty subdirectories. addNode
 * rounds each file to whole blocks and shifts that many virtual bytes from the unscanned
 * placeholder into the file. setState starts an app-scan thread in state 2, turns the leftover
 * into system data in state 3, and notifies the screen in state 6.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.nexradsoftware.datasizeexplorer.R;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class DiskScanner
{
	/**
	 * Bytes counted toward progress: the rounded sizes of added files, plus free space when it is
	 * shown and the leftover system data once state 3 is entered.
	 */
	public long scannedBytes;
	public int fileCount;
	/**
	 * Counts directory steps across popNextNode calls; it is set to -1 when it passes 5.
	 */
	public int depth;
	public DiskDirectory currentNode;
	private DiskMapScreen listener;
	private RootNode summary;
	public DiskItem freeSpaceNode;
	public DiskItem unscannedNode;
	/**
	 * 0 until startScan sets it to 1; setState acts on 2, 3, 4 and 6, and any value other than 6
	 * counts as scanning.
	 */
	public int state;
	public ArrayDeque<DiskItem> pendingNodes;
	public NodeCache nodeCache;
	public Countdown timer;
	public StorageInfo session;
	private Thread scanThread;
	public boolean finished;
	/**
	 * -1 until a scan thread's result task writes it on the render thread; startScan and state 2
	 * reset it to -1.
	 */
	public int scanResult;

	public float scale;
	public float progressScale;
	public float smoothing;

	public Sprite progressBg;
	public Sprite progressFg;
	public float barWidth;
	public String currentPath;

	/**
	 * Fraction of the root's virtual size counted so far, e.g. 250 of 1000 bytes gives 0.25;
	 * startScan must have created the root first.
	 */
	public float getProgress(){
		return (float) scannedBytes / summary.virtualSize;
	}

	public final void clearProgressBars()
	{
		progressBg = null;
		progressFg = null;
	}

	public final void updateProgressBars()
	{
		final LayoutMetrics layout = GameApp.instance.getLayout();

		// Sprites are created once and then reused; later calls only recompute their bounds.
		if (progressBg == null) {
			progressBg = GameApp.instance.getAtlas().createSprite("progressbar/bga");
		}

		// Both bars share one row, at y equal to the screen height minus one row height.
		progressBg.setBounds(
				0, layout.getRemainingHeight(), Gdx.graphics.getWidth(), layout.getRowHeight());

		if (progressFg == null) {
			progressFg = GameApp.instance.getAtlas().createSprite("progressbar/fga");
		}

		// The foreground width is the screen width times progressScale, e.g. 1080 × 0.5 gives 540
		// pixels.
		progressFg.setBounds(
				0, layout.getRemainingHeight(),
				Gdx.graphics.getWidth() * progressScale, layout.getRowHeight());
	}

	public DiskScanner(DiskMapScreen screen)
	{
		state = 0;
		pendingNodes = new ArrayDeque<>(64);
		nodeCache = new BoundedNodeCache(100);
		timer = new Countdown();
		finished = false;
		scanResult = -1;

		smoothing = 0.05f;
		listener = screen;
	}

	/**
	 * Resets all scan state and builds the root. It must run before addNode, popNextNode or
	 * setState(2 or 3), because each of them reads the root or the session.
	 */
	public final DiskDirectory startScan()
	{
		final StatusIndicator eventQueue = GameApp.instance.getEventQueue();

		eventQueue.setBusy(true);
		final String message =GameApp.instance.getString(R.string.scaning_directories);

		eventQueue.setMessage(message);
		session = GameApp.instance.getRestoredData();
		session.refresh();
		final boolean showFreeSpace = GameApp.instance.getSettings()
				.isShowFreeSpace();

		final long bytesFree = session.getFreeBytes();
		final long bytesTotal = session.getTotalBytes();
		final long bytesUsed = session.getUsedBytes();

		// The root's capacity is the total bytes when free space is shown, otherwise only the used
		// bytes.
		final long maxBytes = showFreeSpace ?
				bytesTotal : bytesUsed;

		summary = new RootNode(session, maxBytes);
		unscannedNode = new DiskFile(
				GameApp.instance.getString(R.string.unscanned_data), summary);

		freeSpaceNode = new DiskFile(
				GameApp.instance.getString(R.string.freespace), summary);
		freeSpaceNode.setFlag(false, 1);
		unscannedNode.setFlag(false, 1);

		freeSpaceNode.setFlag(false, 2);
		unscannedNode.setFlag(false, 2);

		freeSpaceNode.background = Background.LIGHTGREEN.ordinal();

		unscannedNode.background = Background.GREY.ordinal();
		// Unscanned data starts out holding every used byte; addNode moves bytes from it into each
		// scanned file.
		unscannedNode.virtualSize = bytesUsed;
		summary.addChild(unscannedNode);
		listener.setDirectory(summary);
		freeSpaceNode.setLength(bytesFree);
		freeSpaceNode.setDisplaySize(bytesFree);
		freeSpaceNode.virtualSize = bytesFree;
		freeSpaceNode.setParent(summary);

		scannedBytes = 0;
		// Free space joins the root only when shown, and its bytes count as already scanned so
		// progress can still reach 1.
		if (showFreeSpace){
			summary.setSize(summary.size + bytesFree);
			scannedBytes += bytesFree; // include size of free space in scanned data
			summary.addChild(freeSpaceNode);
		}
		fileCount = 0;
		// No case handles state 1, so this call only records the state.
		setState(1);

		// clear lists
		pendingNodes.clear();
		// The root is the first directory that popNextNode lists.
		pendingNodes.push(summary);
		currentNode = null;
		scanThread = null;
		timer.setDelay(-1);
		scanResult = -1;
		nodeCache.clear();
		updateProgressBars();

		return summary;
	}

	public final void setState(int newState){
		// Repeating the current state does nothing, so each state's side effects run once per
		// entry.
		if(newState != this.state){
			this.state = newState;
			switch(this.state){
				case 2:
					currentNode = null;
					scanThread = null;
					pendingNodes.clear();
					nodeCache.clear();
					scanResult = -1;
					// Apps2SD is checked first, so at most one scan thread starts. With neither
					// supported, no node, thread or timer is created.
					if (session.supportsApps2Sd()) {
						currentNode = new DiskDirectory("Apps2SD", summary);
						scanThread = new Apps2SdScanThread(this, "ScanApps2SD");
					} else if(session.supportsApps()){
						currentNode = new DiskDirectory("Apps", summary);
						scanThread = new AppsScanThread(this, "ScanApps");
					}
					if (currentNode != null) {
						scanThread.start();
						timer.setDelay(3);

						listener.addDirectory(currentNode);

						summary.addChild(currentNode);
					}
					break;
				case 3:
					scanThread = null;
					timer.setDelay(-1);// cancel timer
					nodeCache.clear();

					// Bytes never claimed by a scanned file become the system-data block. Its size
					// is set to the remaining virtual size and counted as scanned.
					unscannedNode.label =GameApp.instance.getString(R.string.system_data);
					unscannedNode.refreshLabel();
					unscannedNode.setSize(unscannedNode.virtualSize);

					unscannedNode.background = Background.PURPLE.ordinal();

					scannedBytes += unscannedNode.size;
					break;
				case 4:
					barWidth = Gdx.graphics.getWidth();
					smoothing = 4.0f;
					break;
				case 6:
					listener.onScanComplete();
					listener.refresh();
					final StatusIndicator eventQueue = GameApp.instance.getEventQueue();
					eventQueue.setBusy(false);
					break;
			}
		}
	}

	/**
	 * Stops the app scan thread. What it queued stays; update ends the state when the timer runs
	 * out.
	 */
	public final void stopScan() {
		if (scanThread != null) {
			scanThread.interrupt();
		}
	}

	/**
	 * True in every state except 6, including state 0 before any scan has started.
	 */
	public final boolean isScanning() {
		return state != 6;
	}

	public final void addNode(DiskItem child)
	{
		long blockSize = session.getStatFs().getBlockSize();
		long newSize = child.getLength();

		// A length that is not a multiple of the block size is rounded up to whole blocks. With
		// 4096-byte blocks, 5000 becomes 8192 and 8192 stays 8192.
		newSize += newSize % blockSize > 0 ? blockSize - newSize % blockSize : 0;
		child.setSize(newSize);

		if(unscannedNode != null) {
			final DiskItem source = unscannedNode;
			final DiskItem dest = child;
			final RootNode root = summary;

			// Moves the smaller of two amounts: the unscanned node's surplus (virtual minus real
			// size) or the file's shortfall (real minus virtual size). Example: unscanned has
			// virtual size 10000 and size 0, the file has size 8192 and virtual size 0; 8192
			// moves, leaving unscanned at 1808 and the file at 8192. Once unscanned has no
			// surplus, nothing moves.
			final long difference = Math.min(
					Math.max(source.virtualSize - source.size, 0),
					Math.max(dest.size - dest.virtualSize,  0));

			if (difference > 0) {
				long virtualSize = source.virtualSize - difference;


				// A StackOverflowError from setVirtualSize is logged instead of ending the scan.
				try {
					source.setVirtualSize(virtualSize, root);
				} catch (StackOverflowError e) {
					final String sourcePath = source.file != null ?
							source.file.getPath() : "NoFile";
					Gdx.app.log("bb",
							String.format("StackOverflowError: set source VS:" +
											" %s : %d : %d",sourcePath, source.level, virtualSize));
				}

				virtualSize = difference + dest.virtualSize;
				try {
					dest.setVirtualSize(virtualSize, root);
				} catch (StackOverflowError e) {
					final String sourcePath = source.file != null ?
							source.file.getPath() : "NoFile";
					Gdx.app.log("bb",
							String.format("StackOverflowError: set dest VS:" +
											" %s : %d : %d",sourcePath, source.level, virtualSize));
				}
			}
			// The unscanned block's displayed size follows its remaining virtual size.
			unscannedNode.setDisplaySize(unscannedNode.virtualSize);
		}
		// Progress counts the rounded size, not the raw length.
		scannedBytes += child.size;
	}

	/**
	 * Returns the front pending node once it is not a directory, or null when the deque is empty
	 * or the step budget runs out. The returned node stays in the deque.
	 */
	public final DiskItem popNextNode()
	{
		DiskItem node;
		while (true) {
			node = pendingNodes.peekFirst();
			if (node == null || !(node instanceof DiskDirectory)) {
				// not a directory
				break;
			}

			final DiskDirectory directory = (DiskDirectory)node;
			// Starting from 0, five directory steps run and the sixth returns null and sets depth
			// to -1. Starting from -1, the next call gets six steps.
			++depth;

			if (depth > 5) {
				// stop scanning
				depth = -1;
				node = null;
				break;
			}

			// flag 0x10: the children of the directory were already listed
			final boolean childrenValid = (directory.flags & 0x10) != 0;
			// A directory is listed on its first visit and popped on its second. The second visit
			// comes after every child pushed above it has been popped.
			if (childrenValid) {
				// continue scanning
				pendingNodes.pop();
				continue;
			}

			final File[] entries = directory.file.listFiles();
			// listFiles returns null when the directory cannot be read; the directory then gets no
			// children but is still flagged below.
			if (entries == null) {
				// directory could not be listed - nothing to add
			} else {
				final int numChildren = entries.length;
				final NodeList children = new NodeList();
				final NodeList scannedChildren = new NodeList(); // small files
				for (int i = 0; i < numChildren; ++i) {
					final File file = entries[i];
					if (file.isDirectory()) {
						if (isSymlink(file)) {
							// do not follow symlinks
						} else {
							final File[] files = file.listFiles();
							// Empty or unreadable subdirectories are left out entirely.
							if (files == null || files.length == 0) {
								continue;
							}

							final DiskDirectory sd = new DiskDirectory(file.getPath(), file.getName(), directory);
							children.add(sd);

							listener.addDirectory(sd);
						}
					} else if (file.isFile()) {
						final DiskFile fileNode = new DiskFile(file.getPath(), file.getName(), directory);
						// Files up to a thousandth of the root's virtual size are added at once;
						// e.g. with 64,000,000,000 bytes the limit is 64,000,000.
						final long threshold = summary.virtualSize / 1000;
						if (fileNode.getLength() <= threshold) {
							// small file - include in scan immediately
							addNode(fileNode);
							scannedChildren.add(fileNode);
						} else {
							// large file
							children.add(fileNode);
						}
					}
				}
				if (!children.isEmpty()) {
					for (Iterator<DiskItem> it=children.iterator(); it.hasNext();) {
						final DiskItem c = it.next();
						// push puts each node at the front, so the last one listed is visited
						// first.
						pendingNodes.push(c);
					}
				}

				// Large files and subdirectories are attached before the small files already
				// added.
				directory.addChildren(children);
				directory.addChildren(scannedChildren);
			}

			// The flag is set even when listing failed, so the next visit pops the directory.
			directory.flags |= 0x10;
		}

		return node;
	}

	/**
	 * Treats a file as a link when its absolute and canonical paths differ; any exception while
	 * resolving the paths yields false.
	 */
	private static boolean isSymlink(File file) {
		boolean result = false;
		try {
			final String absPath = file.getAbsolutePath();
			final String canonicalPath = file.getCanonicalPath();
			if (!absPath.equals(canonicalPath)) {
				result = true;
			}
		} catch (Throwable e) {
		}
		return result;
	}
}
