' Copies the Excel form named by the first argument to the path in the second,
' overwriting it, so that jxl reads a copy of the form and not the form itself.
' Quits with a non-zero code when the copy fails.
On Error Resume Next
Dim fso
Set fso = CreateObject("Scripting.FileSystemObject")
fso.CopyFile WScript.Arguments(0), WScript.Arguments(1), True
' the copy keeps the form's read-only mark: clear it, or the next copy cannot overwrite it
fso.GetFile(WScript.Arguments(1)).Attributes = 0
If Err.Number <> 0 Then
    WScript.Quit 1
End If
WScript.Quit 0
