# Box Client media bridge: answers the music widget (util/MediaBridge.java) from the Windows media
# session (Windows.Media.Control, Windows 10 1809 and later). One line each way, over stdin/stdout:
#   on start            READY, or ERR <reason> when the media session can't be reached
#   poll                title|artist|status|posMs|endMs, NONE without a session, or ERR <reason>
#   toggle, next, prev  OK, or ERR <reason>
#   quit                ends the script, without a reply
# The caller merges stderr into stdout, so nothing may be printed besides these replies, and every
# command gets exactly one line. Keep this file ASCII: Windows PowerShell reads it as ANSI.

$ErrorActionPreference = 'Stop'
$ProgressPreference = 'SilentlyContinue'

# Own UTF-8 streams (no byte order mark), whatever the console's code page is.
$utf8 = [System.Text.UTF8Encoding]::new($false)
$stdout = [System.IO.StreamWriter]::new([Console]::OpenStandardOutput(), $utf8)
$stdout.AutoFlush = $true
$stdin = [System.IO.StreamReader]::new([Console]::OpenStandardInput(), $utf8)

function Reply([string] $line) { $stdout.WriteLine($line) }

# A value as one field: no separator, no line breaks.
function Clean($value) {
    if ($null -eq $value) { return '' }
    return ([string] $value -replace '[|\r\n]', ' ').Trim()
}

# Waits up to 3 s for a WinRT async operation and returns its result, so a hung player can't stall
# the reply the game is waiting for.
function Await($operation, [Type] $resultType) {
    $task = $asTaskGeneric.MakeGenericMethod($resultType).Invoke($null, @($operation))
    if (-not $task.Wait(3000)) { throw 'timed out' }
    return $task.Result
}

# The current session's track: title|artist|status|posMs|endMs, or NONE.
function Poll($session) {
    if ($null -eq $session) { return 'NONE' }
    $props = Await ($session.TryGetMediaPropertiesAsync()) $propsType
    $status = [string] $session.GetPlaybackInfo().PlaybackStatus
    $timeline = $session.GetTimelineProperties()
    $start = $timeline.StartTime.TotalMilliseconds
    $end = [Math]::Max(0, $timeline.EndTime.TotalMilliseconds - $start)
    $pos = $timeline.Position.TotalMilliseconds - $start
    # The position is as of LastUpdatedTime; while playing it has moved on since. Players that never
    # set the timeline (no end, or no update time) are left as they are.
    if ($status -eq 'Playing' -and $end -gt 0 -and $timeline.LastUpdatedTime.Year -gt 1601) {
        $pos += ([DateTimeOffset]::Now - $timeline.LastUpdatedTime).TotalMilliseconds
        $pos = [Math]::Min($pos, $end)
    }
    $pos = [Math]::Max(0, $pos)
    return '{0}|{1}|{2}|{3}|{4}' -f (Clean $props.Title), (Clean $props.Artist), $status, [long] $pos, [long] $end
}

try {
    Add-Type -AssemblyName System.Runtime.WindowsRuntime
    # WindowsRuntimeSystemExtensions.AsTask(IAsyncOperation<T>), to wait on WinRT calls.
    $asTaskGeneric = [System.WindowsRuntimeSystemExtensions].GetMethods() | Where-Object {
        $_.Name -eq 'AsTask' -and $_.GetParameters().Count -eq 1 -and
        $_.GetParameters()[0].ParameterType.Name -eq 'IAsyncOperation`1'
    } | Select-Object -First 1
    $managerType = [Windows.Media.Control.GlobalSystemMediaTransportControlsSessionManager, Windows.Media.Control, ContentType = WindowsRuntime]
    $propsType = [Windows.Media.Control.GlobalSystemMediaTransportControlsSessionMediaProperties, Windows.Media.Control, ContentType = WindowsRuntime]
    $manager = Await ($managerType::RequestAsync()) $managerType
} catch {
    Reply ('ERR ' + (Clean $_.Exception.Message))
    exit 1
}
Reply 'READY'

while ($true) {
    $cmd = $stdin.ReadLine()
    # End of input: the game has gone.
    if ($null -eq $cmd) { break }
    $cmd = $cmd.Trim()
    if ($cmd -eq 'quit') { break }
    try {
        # The current session is asked for each time: the user may switch players at any moment.
        $session = $manager.GetCurrentSession()
        if ($cmd -eq 'poll') {
            Reply (Poll $session)
        } elseif ($cmd -notin 'toggle', 'next', 'prev') {
            Reply ('ERR unknown command ' + (Clean $cmd))
        } elseif ($null -eq $session) {
            Reply 'ERR no session'
        } else {
            $done = switch ($cmd) {
                'toggle' { Await ($session.TryTogglePlayPauseAsync()) ([bool]) }
                'next' { Await ($session.TrySkipNextAsync()) ([bool]) }
                'prev' { Await ($session.TrySkipPreviousAsync()) ([bool]) }
            }
            if ($done) { Reply 'OK' } else { Reply 'ERR refused by the player' }
        }
    } catch {
        Reply ('ERR ' + (Clean $_.Exception.Message))
    }
}
