package m2;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * This is the mouse listener of a link label: a click hands its URL to the desktop's browser.
 */
public class LinkListener extends MouseAdapter {

    String url;

    public LinkListener(String url) {
        this.url = url;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException ex) {
        } catch (URISyntaxException ex) {
        }
    }
}
