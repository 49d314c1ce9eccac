package unnamed;

import javax.net.ssl.SSLSocket;

// A TLS socket; FrameSet.configureProtocols reads its enabled protocols.
public abstract class SecureSocket extends SSLSocket {
}
