#!/usr/bin/env python3
"""Writes the placeholder PNG drawables: one solid shape each, in a distinct colour.
Usage: python3 src/build/make_drawables.py src/main/res/drawable  (the table below says name, size, shape, colour)."""
import os, struct, sys, zlib, hashlib, colorsys

def png(path, w, h, pix):
    raw = b''.join(b'\x00' + bytes(pix[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def rgba(c):
    c = c.lstrip('#')
    if len(c) == 6:
        c = 'ff' + c
    a, r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4, 6))
    return [r, g, b, a]

def inside(shape, x, y, w, h):
    cx, cy = x + 0.5, y + 0.5
    if shape == 'square':
        return True
    if shape == 'circle':
        r = min(w, h) / 2.0
        return (cx - w / 2.0) ** 2 + (cy - h / 2.0) ** 2 <= r * r
    if shape == 'round':  # rounded rectangle, radius 1/5 of the short side
        r = min(w, h) / 5.0
        dx = max(r - cx, 0, cx - (w - r)); dy = max(r - cy, 0, cy - (h - r))
        return dx * dx + dy * dy <= r * r
    if shape == 'triangle':  # pointing right
        return abs(cy - h / 2.0) <= (1 - cx / w) * (h / 2.0)
    if shape == 'pin':  # rounded head (w x w) on a point below it
        if cy <= w:
            return inside('round', x, y, w, w)
        return abs(cx - w / 2.0) <= (h - cy) / (h - w) * (w / 4.0)
    raise ValueError(shape)

def draw(path, w, h, shape, fill, border=None, bw=0):
    pix = []
    f, b = rgba(fill), rgba(border) if border else None
    for y in range(h):
        for x in range(w):
            if not inside(shape, x, y, w, h):
                pix += [0, 0, 0, 0]
            elif b and not all(inside(shape, x + dx, y + dy, w, h)
                               for dx in (-bw, 0, bw) for dy in (-bw, 0, bw)
                               if 0 <= x + dx < w and 0 <= y + dy < h) or \
                    b and (x < bw or y < bw or x >= w - bw or (y >= h - bw and shape != 'pin')):
                pix += b
            else:
                pix += f
    png(path, w, h, pix)

def hue(name):
    h = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0
    r, g, b = colorsys.hsv_to_rgb(h, 0.65, 0.80)
    return '#%02x%02x%02x' % (int(r * 255), int(g * 255), int(b * 255))

ORANGE = '#f57c00'
NETWORKS = {'facebook': '#3b5998', 'twitter': '#1da1f2', 'foursquare': '#f94877',
            'instagram': '#c13584', 'google': '#db4437', 'google_plus': '#db4437',
            'linkedin': '#0077b5', 'weldero': ORANGE}

T = []  # (name, w, h, shape, fill, border)
for n, c in NETWORKS.items():
    if n != 'google':
        T.append(('ic_' + n, 48, 48, 'circle', c, None))
    if n not in ('google_plus', 'weldero'):
        T.append(('connect_ic_' + n, 48, 48, 'round', c, None))
T += [
    ('ic_launcher', 48, 48, 'round', ORANGE, None),
    ('ic_notif', 24, 24, 'circle', '#ffffff', None),
    ('ic_settings_developer', 48, 48, 'round', '#607d8b', None),
    # feedback rows
    ('feedback_icon_bug', 48, 48, 'circle', '#e53935', None),
    ('feedback_icon_idea', 48, 48, 'circle', '#fbc02d', None),
    ('feedback_icon_ceo', 48, 48, 'circle', '#5e35b1', None),
    ('feedback_icon_dont_like', 48, 48, 'circle', '#757575', None),
    ('feedback_icon_love', 48, 48, 'circle', '#ec407a', None),
    # invite rows
    ('invite_friends_ic_email', 48, 48, 'round', '#1e88e5', None),
    ('invite_friends_ic_text', 48, 48, 'round', '#43a047', None),
    ('invite_friends_ic_tweet', 48, 48, 'round', '#1da1f2', None),
    # things in common: grey when zero, orange otherwise; friends round, things square
    ('common_card_friends', 48, 48, 'circle', '#9e9e9e', None),
    ('common_card_friends_orange', 48, 48, 'circle', ORANGE, None),
    ('common_card_things', 48, 48, 'round', '#9e9e9e', None),
    ('common_card_things_orange', 48, 48, 'round', ORANGE, None),
    # privacy levels
    ('privacy_public_circle', 48, 48, 'circle', '#43a047', None),
    ('privacy_friends_only_circle', 48, 48, 'circle', '#1e88e5', None),
    ('privacy_anonymous_circle', 48, 48, 'circle', '#757575', None),
    ('privacy_invisible_circle', 48, 48, 'circle', '#00000000', '#9e9e9e'),
    # request rows
    ('request_row_ic_arrow', 24, 24, 'triangle', ORANGE, None),
    ('request_row_ic_timer', 24, 24, 'circle', '#9e9e9e', None),
    # groups
    ('ctia_logo', 96, 48, 'round', '#1a237e', None),
    ('stats_bg_group_ctia', 64, 64, 'square', '#004d40', None),
    # map markers (decoded with BitmapFactory): white pin for others, orange for me
    ('marker_pin_white', 48, 60, 'pin', '#ffffff', '#616161'),
    ('marker_pin_orange', 48, 60, 'pin', ORANGE, '#bf360c'),
    ('marker_pin_white_anonymous', 48, 60, 'pin', '#bdbdbd', '#616161'),
    ('ic_orange_location_finalv2', 32, 32, 'circle', ORANGE, '#ffffff'),
    ('ic_orange_location_start', 32, 32, 'circle', '#ffb74d', None),
    ('ic_orange_location_sweep', 64, 64, 'circle', '#55f57c00', None),
    # tutorial captions (decoded with BitmapFactory), light on the dimmed overlay
    ('tutorial_text_privacy', 240, 60, 'round', '#bbdefb', None),
    ('tutorial_text_connections', 240, 60, 'round', '#c8e6c9', None),
    ('tutorial_text_range', 240, 60, 'round', '#f8bbd0', None),
    ('tutorial_text_alerts', 240, 60, 'round', '#ffe0b2', None),
    ('tutorial_text_tap_on_list', 240, 60, 'round', '#fff9c4', None),
    # user placeholders (Picasso placeholders and a notification large icon)
    ('user_placeholder_male', 96, 96, 'square', '#90a4ae', None),
    ('user_placeholder_female', 96, 96, 'square', '#ce93d8', None),
    ('user_placeholder_anonymous', 96, 96, 'square', '#9e9e9e', None),
    ('user_placeholder_circle_male', 96, 96, 'circle', '#90a4ae', None),
    ('user_placeholder_circle_female', 96, 96, 'circle', '#ce93d8', None),
    ('user_placeholder_circle_anonymous', 96, 96, 'circle', '#9e9e9e', None),
    ('debug_doge', 96, 96, 'square', '#ffca28', None),
]
SETTINGS = ['social_networks', 'battery_manager', 'general', 'messaging', 'notifications',
            'feedback', 'help', 'terms_of_use', 'privacy_policy', 'about_weldero']
T += [('settings_ic_' + s, 48, 48, 'circle', hue(s), None) for s in SETTINGS]
CATEGORIES = '''icon_allpeople icon_attendingin2015 icon_bisexual icon_ctia_job_function icon_education
icon_everyone icon_expertise icon_facebook_group icon_games icon_group icon_groups icon_industry
icon_interested_in icon_job_title icon_job_title_classification icon_looking_for icon_movies
icon_private_group icon_relationship_status icon_relationships icon_sexual_orientation icon_social
icon_sports icon_sports_teams icon_television icon_topicsareyouinterestedin icon_topicsyoucanhelpwith
icon_work icons_activities icons_age icons_athletes icons_birthday icons_books icons_college
icons_conferences icons_currentcity icons_degreecertificate icons_employer icons_fraternity
icons_gender icons_highschool icons_hometown icons_inspirationalpeople icons_interests icons_jobtitle
icons_languages icons_music icons_organizationclub icons_politicalviews icons_quotation
icons_religion'''.split()
T += [(c, 48, 48, 'circle', hue(c), None) for c in CATEGORIES]

# another user's profile
def shade(c, f):  # f < 1 darkens, f > 1 lightens toward white
    r, g, b = (int(c[i:i + 2], 16) for i in (1, 3, 5))
    m = (lambda v: int(v * f)) if f < 1 else (lambda v: int(v + (255 - v) * (f - 1)))
    return '#%02x%02x%02x' % (m(r), m(g), m(b))

T += [('profile_social_' + n, 48, 48, 'round', shade(NETWORKS[n], 0.8), None)
      for n in ('facebook', 'twitter', 'foursquare', 'instagram', 'google', 'linkedin')]
# social feed network selector: filled when selected, an outline when not
for n in ('facebook', 'twitter', 'foursquare', 'instagram', 'google', 'linkedin', 'weldero'):
    T.append(('social_ic_%s_selected' % n, 40, 40, 'circle', shade(NETWORKS[n], 1.25), None))
    T.append(('social_ic_%s_unselected' % n, 40, 40, 'circle', '#00000000', NETWORKS[n]))
T += [
    # request buttons
    ('profile_ic_request_friend', 24, 24, 'circle', '#26a69a', None),
    ('profile_ic_request_location', 24, 24, 'circle', '#ef6c00', None),
    ('profile_ic_request_profile', 24, 24, 'circle', '#7e57c2', None),
    # favourite toggle: an outline when off, filled when on
    ('profile_favorite', 32, 32, 'circle', '#00000000', '#9e9e9e'),
    ('profile_favorite_selected', 32, 32, 'circle', '#ffc107', None),
    # map/radar switch: left is the map button, right the radar button
    ('compass_switch_bg_left_high', 96, 40, 'round', '#fb8c00', None),
    ('compass_switch_bg_right_high', 96, 40, 'round', '#e65100', None),
    ('compass_switch_bg_left_off', 96, 40, 'round', '#eeeeee', None),
    ('compass_switch_bg_right_off', 96, 40, 'round', '#e0e0e0', None),
    # connected social network, drawer alerts row selected
    ('circle_button_checked', 24, 24, 'circle', '#43a047', None),
    ('ic_drawer_alerts_selected', 48, 48, 'circle', '#ff7043', None),
]

T += [
    # main screen: alert mark on a count row; small anonymous user photo
    ('stats_ic_alert', 24, 24, 'circle', ORANGE, None),
    ('user_placeholder_anonymous_small', 48, 48, 'circle', '#9e9e9e', None),
]

# profile cards (own and others'): network icons, connected and not; value row icons; check-in pin
for n, k in (('facebook', 'facebook'), ('twitter', 'twitter'), ('foursquare', 'foursquare'),
             ('instagram', 'instagram'), ('googleplus', 'google'), ('linkedin', 'linkedin')):
    T.append(('profile_card_social_' + n, 48, 48, 'circle', NETWORKS[k], None))
    T.append(('profile_card_social_%s_unselected' % n, 48, 48, 'circle', '#00000000', '#9e9e9e'))
T += [
    ('profile_category_value_current', 20, 20, 'circle', ORANGE, None),
    ('profile_category_value_edit', 24, 24, 'round', '#9e9e9e', None),
    ('user_card_checkin_pin', 20, 26, 'pin', ORANGE, None),
]

if __name__ == '__main__':
    out = sys.argv[1]
    os.makedirs(out, exist_ok=True)
    for name, w, h, shape, fill, border in T:
        draw(os.path.join(out, name + '.png'), w, h, shape, fill, border, 2 if border else 0)
    print(len(T), 'drawables')
